/*
 * Parses GetDeviceRegistration responses in the restJson1 protocol. The error path picks, tags and
 * throws an exception. The success path copies two string fields, CacheTTL and DeviceRegistration,
 * into the response builder.
 */
@file:JvmName("GetDeviceRegistrationOperationDeserializerKt")

package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationResponse
import aws.sdk.kotlin.services.sagemakeredge.model.SagemakerEdgeException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetDeviceRegistrationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The rebuilt call carries the already-read payload, so InternalServiceExceptionDeserializer
    // and the error metadata can read the body again.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Headers are passed with the payload because a restJson1 error code can come from a
        // header or from the body.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw SagemakerEdgeException("Failed to parse response as 'restJson1' error", ex).also { e ->
            e.setAseErrorMetadata(wrappedCall.response, null)
        }
    }

    // The code InternalServiceException maps to its own exception type; every other code falls
    // back to SagemakerEdgeException carrying the service message.
    val ex = when(errorDetails.code) {
        "InternalServiceException" -> InternalServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> SagemakerEdgeException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so both branches carry the response and
    // the parsed details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetDeviceRegistrationOperationBody(builder: GetDeviceRegistrationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CACHETTL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CacheTTL"))
    val DEVICEREGISTRATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceRegistration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CACHETTL_DESCRIPTOR)
        field(DEVICEREGISTRATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // CacheTTL is read as a string, not a number, matching its String descriptor.
                CACHETTL_DESCRIPTOR.index -> builder.cacheTtl = deserializeString()
                DEVICEREGISTRATION_DESCRIPTOR.index -> builder.deviceRegistration = deserializeString()
                // The loop ends when no fields remain; unknown keys are skipped by the next
                // branch, and a field absent from the body keeps the builder's existing value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
