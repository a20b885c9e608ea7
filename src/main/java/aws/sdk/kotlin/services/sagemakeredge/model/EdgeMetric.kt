/*
 * A metric sample written by serializeEdgeMetricDocument; each of its four values left null is
 * omitted from the JSON, and the timestamp goes out as epoch seconds.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

import aws.smithy.kotlin.runtime.time.Instant

class EdgeMetric private constructor(builder: Builder) {
    val dimension: String? = builder.dimension
    val metricName: String? = builder.metricName
    val value: Double? = builder.value
    val timestamp: Instant? = builder.timestamp

    class Builder {
        var dimension: String? = null
        var metricName: String? = null
        var value: Double? = null
        var timestamp: Instant? = null

        fun build(): EdgeMetric = EdgeMetric(this)
    }
}
