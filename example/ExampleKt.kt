/*
 * Exercises the serde code by hand, with no network. main serializes two requests and prints them,
 * feeds canned JSON responses to three operation deserializers, and finally writes a Model
 * document. Each response is wrapped by call into an HttpCall whose body is also passed on its own
 * as the payload bytes. One ExecutionContext is shared by every serializer and deserializer call,
 * and a failing status surfaces as a thrown SagemakerEdgeException.
 */
@file:JvmName("ExampleKt")

package aws.sdk.kotlin.services.sagemakeredge.example

import aws.sdk.kotlin.services.sagemakeredge.model.EdgeMetric
import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsRequest
import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationRequest
import aws.sdk.kotlin.services.sagemakeredge.model.Model
import aws.sdk.kotlin.services.sagemakeredge.model.SagemakerEdgeException
import aws.sdk.kotlin.services.sagemakeredge.serde.GetDeploymentsOperationDeserializer
import aws.sdk.kotlin.services.sagemakeredge.serde.GetDeploymentsOperationSerializer
import aws.sdk.kotlin.services.sagemakeredge.serde.GetDeviceRegistrationOperationDeserializer
import aws.sdk.kotlin.services.sagemakeredge.serde.GetDeviceRegistrationOperationSerializer
import aws.sdk.kotlin.services.sagemakeredge.serde.SendHeartbeatOperationDeserializer
import aws.sdk.kotlin.services.sagemakeredge.serde.serializeModelDocument
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Prints the method, the encoded path, the whole header map and the body as text; a request whose
 * body is HttpBody.Empty prints null for the body, since only Bytes returns content.
 */
private fun printRequest(request: HttpRequestBuilder) {
    println("${request.method} ${request.url.path.encoded} ${request.headers} ${request.body.bytes()?.decodeToString()}")
}

/**
 * Pairs an empty request builder with a made-up response; an empty body string becomes
 * HttpBody.Empty rather than a zero-length Bytes.
 */
private fun call(status: Int, headers: Headers, body: String): HttpCall =
    HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(status), headers, HttpBody.fromBytes(body.encodeToByteArray())))

fun main() {
    val context = ExecutionContext()

    printRequest(GetDeploymentsOperationSerializer().serialize(context, GetDeploymentsRequest.Builder().apply {
        deviceFleetName = "fleet-1"
        deviceName = "device-1"
    }.build()))
    printRequest(GetDeviceRegistrationOperationSerializer().serialize(context, GetDeviceRegistrationRequest.Builder().apply {
        deviceName = "device-1"
    }.build()))

    val deploymentsBody = listOf("d1", "d2").joinToString(",", """{"Deployments":[""", "]}") { name ->
        """{"DeploymentName":"$name","Type":"Model","FailureHandlingPolicy":"DO_NOTHING","Definitions":[""" +
            """{"ModelHandle":"$name-model","S3Url":"s3://bucket/$name","State":"DEPLOY","Checksum":{"Type":"SHA1","Sum":"${name}sum"}}]}"""
    }
    val deployments = GetDeploymentsOperationDeserializer().deserialize(context, call(200, Headers(), deploymentsBody), deploymentsBody.encodeToByteArray())
    // deployments and definitions are null when their keys are absent, so orEmpty turns that case
    // into no output instead of a crash.
    for (deployment in deployments.deployments.orEmpty()) {
        println("deployment ${deployment.deploymentName} ${deployment.type} ${deployment.failureHandlingPolicy}")
        for (definition in deployment.definitions.orEmpty()) {
            println("  ${definition.modelHandle} ${definition.s3Url} ${definition.state} ${definition.checksum?.type}:${definition.checksum?.sum}")
        }
    }

    // CacheTTL arrives as a JSON string and is kept as the string "3600".
    val registrationBody = """{"CacheTTL":"3600","DeviceRegistration":"READY"}"""
    val registration = GetDeviceRegistrationOperationDeserializer().deserialize(context, call(200, Headers(), registrationBody), registrationBody.encodeToByteArray())
    println("registration ${registration.deviceRegistration}, cache TTL ${registration.cacheTtl}")

    val errorBody = """{"Message":"try again later"}"""
    // Headers matches names without regard to case, and RestJsonErrorDeserializer reads this
    // header before any code in the body; the tests expect status 500 with this value to throw
    // InternalServiceException carrying the body's Message.
    val errorHeaders = Headers().apply { put("X-Amzn-Errortype", "InternalServiceException") }
    try {
        SendHeartbeatOperationDeserializer().deserialize(context, call(500, errorHeaders, errorBody), errorBody.encodeToByteArray())
    } catch (e: SagemakerEdgeException) {
        println("${e::class.simpleName}: ${e.message} (code ${e.errorDetails?.code})")
    }

    val model = Model.Builder().apply {
        modelName = "model-1"
        modelVersion = "1"
        latestSampleTime = Instant.ofEpochSecond(1700000000)
        // The nanosecond part is kept; in the format the tests expect, this instant is written as
        // 1700000100.5.
        latestInference = Instant.ofEpochSecond(1700000100, 500_000_000)
        // Neither metric sets dimension, so each metric object is written without a Dimension key.
        modelMetrics = listOf("Latency", "Accuracy").map { name ->
            EdgeMetric.Builder().apply {
                metricName = name
                value = 0.5
                timestamp = Instant.ofEpochSecond(1700000000)
            }.build()
        }
    }.build()
    val serializer = JsonSerializer()
    serializeModelDocument(serializer, model)
    println(serializer.toByteArray().decodeToString())
}
