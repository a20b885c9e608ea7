/*
 * Parses GetDeployments responses in the restJson1 protocol. throwGetDeploymentsError maps a
 * failed call to a typed exception using the parsed error code.
 * deserializeGetDeploymentsOperationBody reads a success body into the response builder, using
 * descriptors built on each call that bind the JSON key Deployments to the list it fills.
 */
@file:JvmName("GetDeploymentsOperationDeserializerKt")

package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.EdgeDeployment
import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsResponse
import aws.sdk.kotlin.services.sagemakeredge.model.SagemakerEdgeException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetDeploymentsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into bytes, so the response and the call are rebuilt
    // around it for the error deserializers and the exception metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope itself cannot be parsed, a generic exception wraps the cause and
        // carries the response with no error details.
        throw SagemakerEdgeException("Failed to parse response as 'restJson1' error", ex).also { e ->
            e.setAseErrorMetadata(wrappedCall.response, null)
        }
    }

    // Only the code InternalServiceException gets a typed exception; any other code, including an
    // unrecognised one, becomes a plain SagemakerEdgeException with the parsed message.
    val ex = when(errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SagemakerEdgeException(errorDetails.message)
    }
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetDeploymentsOperationBody(builder: GetDeploymentsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DEPLOYMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Deployments"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENTS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<EdgeDeployment>()
                    deserializer.deserializeList(DEPLOYMENTS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // Null elements are consumed and dropped, so [a, null, b] yields a
                            // list of two deployments.
                            val el0 = if (nextHasValue()) deserializeEdgeDeploymentDocument(deserializer) else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                    }
                    builder.deployments = col0
                }
                // findNextFieldIndex returns null at the end of the object, which ends the loop;
                // keys other than Deployments go to skipValue and are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
