/*
 * Model status with name, version, two timestamps and metrics; the tests expect fractional seconds
 * to be kept, so 1700000001 s plus 250_000_000 ns is written as 1700000001.25.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

import aws.smithy.kotlin.runtime.time.Instant

class Model private constructor(builder: Builder) {
    val modelName: String? = builder.modelName
    val modelVersion: String? = builder.modelVersion
    val latestSampleTime: Instant? = builder.latestSampleTime
    val latestInference: Instant? = builder.latestInference
    val modelMetrics: List<EdgeMetric>? = builder.modelMetrics

    class Builder {
        var modelName: String? = null
        var modelVersion: String? = null
        var latestSampleTime: Instant? = null
        var latestInference: Instant? = null
        var modelMetrics: List<EdgeMetric>? = null

        fun build(): Model = Model(this)
    }
}
