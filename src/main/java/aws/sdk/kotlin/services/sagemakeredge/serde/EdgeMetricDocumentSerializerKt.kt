/*
 * Writes an EdgeMetric as a JSON object and leaves out each member that is null, so a metric with
 * only a name becomes {"MetricName":"Count"}. The tests expect Value before Timestamp, matching
 * the order of the field calls below rather than the descriptor list.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.EdgeMetric
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

private val EDGE_METRIC_DIMENSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Dimension"))
private val EDGE_METRIC_METRICNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MetricName"))
private val EDGE_METRIC_TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("Timestamp"))
private val EDGE_METRIC_VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Value"))
/**
 * The descriptor lists Timestamp before Value, but the output order comes from the order of the
 * field calls in serializeEdgeMetricDocument.
 */
private val EDGE_METRIC_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(EDGE_METRIC_DIMENSION_DESCRIPTOR)
    field(EDGE_METRIC_METRICNAME_DESCRIPTOR)
    field(EDGE_METRIC_TIMESTAMP_DESCRIPTOR)
    field(EDGE_METRIC_VALUE_DESCRIPTOR)
}

internal fun serializeEdgeMetricDocument(serializer: Serializer, input: EdgeMetric) {
    serializer.serializeStruct(EDGE_METRIC_DOCUMENT_DESCRIPTOR) {
        input.dimension?.let { field(EDGE_METRIC_DIMENSION_DESCRIPTOR, it) }
        input.metricName?.let { field(EDGE_METRIC_METRICNAME_DESCRIPTOR, it) }
        input.value?.let { field(EDGE_METRIC_VALUE_DESCRIPTOR, it) }
        // Timestamps go out as epoch seconds, so Instant.ofEpochSecond(1700000002) is written as
        // 1700000002.
        input.timestamp?.let { field(EDGE_METRIC_TIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
}
