/*
 * Checks the JSON that serializeModelDocument writes for a Model, including how a metrics list
 * that is set, null or empty is rendered. Each case builds the same model with only modelMetrics
 * varied, so any difference in output comes from the metrics alone.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.EdgeMetric
import aws.sdk.kotlin.services.sagemakeredge.model.Model
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ModelDocumentSerializerTest {
    /**
     * Serializes into a fresh JsonSerializer on each call, so no output carries over between
     * cases.
     */
    private fun json(metrics: List<EdgeMetric>?): String {
        val model = Model.Builder().apply {
            modelName = "m"
            modelVersion = "1"
            latestSampleTime = Instant.ofEpochSecond(1700000000)
            latestInference = Instant.ofEpochSecond(1700000001, 250_000_000)
            modelMetrics = metrics
        }.build()
        val serializer = JsonSerializer()
        serializeModelDocument(serializer, model)
        return serializer.toByteArray().decodeToString()
    }

    @Test
    fun modelIsWrittenWithItsMetrics() {
        val metrics = listOf(
            EdgeMetric.Builder().apply {
                dimension = "model"
                metricName = "Latency"
                value = 12.5
                timestamp = Instant.ofEpochSecond(1700000002)
            }.build(),
            EdgeMetric.Builder().apply { metricName = "Count" }.build(),
        )
        // Shared prefix: timestamps are written as epoch seconds, and 250_000_000 ns gives the .25
        // fraction.
        val head = """{"ModelName":"m","ModelVersion":"1","LatestSampleTime":1700000000,"LatestInference":1700000001.25"""
        assertEquals(
            """$head,"ModelMetrics":[{"Dimension":"model","MetricName":"Latency","Value":12.5,"Timestamp":1700000002},{"MetricName":"Count"}]}""",
            json(metrics),
        )
        // A null list omits the ModelMetrics key entirely, whereas an empty list writes it as [].
        assertEquals("$head}", json(null))
        assertEquals("""$head,"ModelMetrics":[]}""", json(emptyList()))
    }
}
