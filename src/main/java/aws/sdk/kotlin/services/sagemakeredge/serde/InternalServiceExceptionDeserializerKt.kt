/*
 * Reads a JSON error body into an InternalServiceException builder and keeps only the Message key.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.InternalServiceException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val INTERNAL_SERVICE_EXCEPTION_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
private val INTERNAL_SERVICE_EXCEPTION_RESPONSE_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(INTERNAL_SERVICE_EXCEPTION_MESSAGE_DESCRIPTOR)
}

internal fun deserializeInternalServiceExceptionError(builder: InternalServiceException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(INTERNAL_SERVICE_EXCEPTION_RESPONSE_DOCUMENT_DESCRIPTOR) {
        // findNextFieldIndex gives the index of a known key, null once the object ends, or another
        // value for an unknown key. Unknown keys are passed over with skipValue so the reader
        // stays in step. For example, {"Message":"x","Code":1} sets message to "x" and ignores
        // Code.
        loop@while (true) {
            when (findNextFieldIndex()) {
                INTERNAL_SERVICE_EXCEPTION_MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
