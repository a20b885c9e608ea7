/*
 * Turns a JSON object such as {"Type":"SHA1","Sum":"aa"} into a Checksum. The two field
 * descriptors tie JSON keys to positions in the object descriptor. The loop asks
 * findNextFieldIndex for each key in document order, so the keys may come in any order.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.Checksum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val CHECKSUM_SUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Sum"))
private val CHECKSUM_TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
/**
 * field assigns indexes in call order, Sum 0 and Type 1; the when branches compare against these
 * index values, so reordering the calls needs no other change.
 */
private val CHECKSUM_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(CHECKSUM_SUM_DESCRIPTOR)
    field(CHECKSUM_TYPE_DESCRIPTOR)
}

internal fun deserializeChecksumDocument(deserializer: Deserializer): Checksum {
    val builder = Checksum.Builder()
    deserializer.deserializeStruct(CHECKSUM_DOCUMENT_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CHECKSUM_SUM_DESCRIPTOR.index -> builder.sum = deserializeString()
                CHECKSUM_TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
