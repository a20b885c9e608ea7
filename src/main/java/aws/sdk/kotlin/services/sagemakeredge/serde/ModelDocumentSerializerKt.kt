/*
 * Writes a Model as a JSON object inside a larger document, using the Serializer the caller
 * supplies, with five descriptors naming the keys. Each nested metric entry goes through its own
 * call to serializeEdgeMetricDocument.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.Model
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

private val MODEL_LATESTINFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LatestInference"))
private val MODEL_LATESTSAMPLETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LatestSampleTime"))
private val MODEL_MODELMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ModelMetrics"))
private val MODEL_MODELNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ModelName"))
private val MODEL_MODELVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ModelVersion"))
private val MODEL_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MODEL_LATESTINFERENCE_DESCRIPTOR)
    field(MODEL_LATESTSAMPLETIME_DESCRIPTOR)
    field(MODEL_MODELMETRICS_DESCRIPTOR)
    field(MODEL_MODELNAME_DESCRIPTOR)
    field(MODEL_MODELVERSION_DESCRIPTOR)
}

internal fun serializeModelDocument(serializer: Serializer, input: Model) {
    // Fields are written in the order of these calls, not in descriptor order, and a null property
    // is left out of the object entirely.
    serializer.serializeStruct(MODEL_DOCUMENT_DESCRIPTOR) {
        input.modelName?.let { field(MODEL_MODELNAME_DESCRIPTOR, it) }
        input.modelVersion?.let { field(MODEL_MODELVERSION_DESCRIPTOR, it) }
        // Both timestamps are written as epoch seconds, so each JSON value is a number rather than
        // a date string.
        input.latestSampleTime?.let { field(MODEL_LATESTSAMPLETIME_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.latestInference?.let { field(MODEL_LATESTINFERENCE_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        // A null list leaves out the key, while an empty list still writes "ModelMetrics":[]. Each
        // element becomes its own nested object.
        if (input.modelMetrics != null) {
            listField(MODEL_MODELMETRICS_DESCRIPTOR) {
                for (el in input.modelMetrics) {
                    serializeSdkSerializable(asSdkSerializable(el, ::serializeEdgeMetricDocument))
                }
            }
        }
    }
}
