/*
 * Tests the three operations' request serializers and response deserializers against hand-built
 * HTTP calls. call fabricates a response with any status, body and headers, and summary flattens a
 * built request into one comparable string. The success cases check which JSON keys are read and
 * that unknown keys and null list elements are tolerated. errorOf runs one error response through
 * all three deserializers and requires each to describe the thrown exception the same way.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsRequest
import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationRequest
import aws.sdk.kotlin.services.sagemakeredge.model.SagemakerEdgeException
import aws.sdk.kotlin.services.sagemakeredge.model.SendHeartbeatResponse
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class OperationSerdeTest {
    private val context = ExecutionContext()

    /**
     * Headers are added to a case-insensitive map, so the tests may pass header names in any case.
     */
    private fun call(status: Int, body: String, vararg headers: Pair<String, String>) = HttpCall(
        HttpRequestBuilder(),
        HttpResponse(HttpStatusCode(status), Headers().apply { putAll(headers) }, HttpBody.fromBytes(body.encodeToByteArray())),
    )

    /**
     * Looks up only content-type, and prints null for an empty body, since HttpBody.Empty has no
     * bytes.
     */
    private fun HttpRequestBuilder.summary() = "$method ${url.path.encoded} ${headers["content-type"]} ${body.bytes()?.decodeToString()}"

    @Test
    fun requestsBecomePostsWithOnlyTheSetMembers() {
        val deployments = GetDeploymentsRequest.Builder().apply {
            deviceFleetName = "fleet"
            deviceName = "device"
        }.build()
        assertEquals(
            "POST /GetDeployments application/json {\"DeviceFleetName\":\"fleet\",\"DeviceName\":\"device\"}",
            GetDeploymentsOperationSerializer().serialize(context, deployments).summary(),
        )
        // With no members set, the body is still expected to be {} rather than left empty.
        val registration = GetDeviceRegistrationRequest.Builder().build()
        assertEquals(
            "POST /GetDeviceRegistration application/json {}",
            GetDeviceRegistrationOperationSerializer().serialize(context, registration).summary(),
        )
    }

    @Test
    fun deviceRegistrationIsReadAndUnknownKeysAreSkipped() {
        // The Other key holds a nested object with a list; the deserializer must skip it whole
        // before it reaches CacheTTL.
        val body = """{"Other":{"Nested":[1,{"a":null}]},"CacheTTL":"3600","DeviceRegistration":"READY"}"""
        val response = GetDeviceRegistrationOperationDeserializer().deserialize(context, call(200, body), body.encodeToByteArray())
        assertEquals("3600", response.cacheTtl)
        assertEquals("READY", response.deviceRegistration)
    }

    @Test
    fun heartbeatSucceeds() {
        // An empty body becomes HttpBody.Empty and the payload is null, yet a 200 still yields a
        // SendHeartbeatResponse.
        assertInstanceOf(SendHeartbeatResponse::class.java, SendHeartbeatOperationDeserializer().deserialize(context, call(200, ""), null))
    }

    @Test
    fun deploymentsAreReadWithTheirDefinitions() {
        // Covers a null deployment, a null definition and an unknown Extra key; the nulls are
        // dropped, so two deployments with one definition each remain, which single() enforces.
        val body = """{"Deployments":[
            {"DeploymentName":"d1","Type":"Model","FailureHandlingPolicy":"DO_NOTHING","Definitions":[
                {"ModelHandle":"m1","S3Url":"s3://b/m1","State":"DEPLOY","Checksum":{"Type":"SHA1","Sum":"aa"}}]},
            null,
            {"DeploymentName":"d2","Type":"Model","FailureHandlingPolicy":"ROLLBACK_ON_FAILURE","Extra":[1],"Definitions":[
                null,{"ModelHandle":"m2","S3Url":"s3://b/m2","State":"UNDEPLOY","Checksum":{"Type":"SHA1","Sum":"bb"}}]}]}"""
        val deployments = GetDeploymentsOperationDeserializer().deserialize(context, call(200, body), body.encodeToByteArray()).deployments!!
        assertEquals(
            listOf("d1 Model DO_NOTHING m1 s3://b/m1 DEPLOY SHA1 aa", "d2 Model ROLLBACK_ON_FAILURE m2 s3://b/m2 UNDEPLOY SHA1 bb"),
            deployments.map { d ->
                val definition = d.definitions!!.single()
                "${d.deploymentName} ${d.type} ${d.failureHandlingPolicy} ${definition.modelHandle} ${definition.s3Url} " +
                    "${definition.state} ${definition.checksum?.type} ${definition.checksum?.sum}"
            },
        )
        // With no Deployments key the list stays null instead of becoming empty.
        assertNull(GetDeploymentsOperationDeserializer().deserialize(context, call(200, "{}"), "{}".encodeToByteArray()).deployments)
    }

    /**
     * Runs an error response through all three operations, which must throw alike, and describes what they threw.
     */
    private fun errorOf(body: String, vararg headers: Pair<String, String>): String {
        val errorCall = call(500, body, *headers)
        val payload = body.encodeToByteArray()
        // distinct().single() fails unless all three operations produce the same description, so
        // the error path must not depend on which operation was called.
        return listOf(
            { GetDeploymentsOperationDeserializer().deserialize(context, errorCall, payload) },
            { GetDeviceRegistrationOperationDeserializer().deserialize(context, errorCall, payload) },
            { SendHeartbeatOperationDeserializer().deserialize(context, errorCall, payload) },
        ).map {
            // Each operation must throw SagemakerEdgeException or a subclass, and the response
            // attached to it must still carry the original body.
            val e = assertThrows(SagemakerEdgeException::class.java) { it() }
            assertEquals(body, e.response?.body?.bytes()?.decodeToString())
            "${e::class.simpleName} ${e.message} ${e.errorDetails} ${e.cause?.let { it::class.simpleName }}"
        }.distinct().single()
    }

    @Test
    fun errorResponsesThrowTheServiceExceptions() {
        assertEquals(
            "InternalServiceException busy ErrorDetails(code=InternalServiceException, message=busy, requestId=r1) null",
            errorOf("""{"Message":"busy"}""", "x-amzn-errortype" to "InternalServiceException:http://internal", "X-Amzn-RequestId" to "r1"),
        )
        // With no header, __type is used and substringAfterLast('#') strips the com.example#
        // prefix.
        assertEquals(
            "InternalServiceException down ErrorDetails(code=InternalServiceException, message=down, requestId=null) null",
            errorOf("""{"__type":"com.example#InternalServiceException","Message":"down"}"""),
        )
        // A lower-case code key is read too; ThrottlingException is expected to produce the base
        // SagemakerEdgeException, which still carries that code in its details.
        assertEquals(
            "SagemakerEdgeException slow ErrorDetails(code=ThrottlingException, message=slow, requestId=null) null",
            errorOf("""{"code":"ThrottlingException","message":"slow"}"""),
        )
        // With no code anywhere, code is null and only the message is kept.
        assertEquals(
            "SagemakerEdgeException lost ErrorDetails(code=null, message=lost, requestId=null) null",
            errorOf("""{"Message":"lost"}"""),
        )
        // The error reader throws on a body that is not a JSON object; the expected result carries
        // that JsonParseException as the cause and has null details.
        assertEquals(
            "SagemakerEdgeException Failed to parse response as 'restJson1' error null JsonParseException",
            errorOf("<html>"),
        )
    }
}
