/*
 * Reads one Definition object, including its nested Checksum. Unknown keys are skipped and missing
 * ones leave the member null. The loop ends when findNextFieldIndex reports the end of the object
 * with null.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.Definition
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val DEFINITION_CHECKSUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Checksum"))
private val DEFINITION_MODELHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ModelHandle"))
private val DEFINITION_S3URL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3Url"))
private val DEFINITION_STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("State"))
/**
 * Indexes follow registration order: Checksum 0, ModelHandle 1, S3Url 2, State 3; the branches
 * match them only through each descriptor's index.
 */
private val DEFINITION_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(DEFINITION_CHECKSUM_DESCRIPTOR)
    field(DEFINITION_MODELHANDLE_DESCRIPTOR)
    field(DEFINITION_S3URL_DESCRIPTOR)
    field(DEFINITION_STATE_DESCRIPTOR)
}

internal fun deserializeDefinitionDocument(deserializer: Deserializer): Definition {
    val builder = Definition.Builder()
    deserializer.deserializeStruct(DEFINITION_DOCUMENT_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested Checksum object is read from the same deserializer.
                DEFINITION_CHECKSUM_DESCRIPTOR.index -> builder.checksum = deserializeChecksumDocument(deserializer)
                DEFINITION_MODELHANDLE_DESCRIPTOR.index -> builder.modelHandle = deserializeString()
                DEFINITION_S3URL_DESCRIPTOR.index -> builder.s3Url = deserializeString()
                DEFINITION_STATE_DESCRIPTOR.index -> builder.state = deserializeString()
                // null marks the closing brace; an unrecognised key yields -1 and falls to
                // skipValue, which must consume its whole value, and the tests rely on this for
                // nested values such as "Extra":[1].
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors returns the builder unchanged, so the built Definition holds exactly what was
    // read.
    builder.correctErrors()
    return builder.build()
}
