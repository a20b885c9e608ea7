/*
 * Builds the HTTP request for the device-registration lookup. It is a POST to a fixed path, its
 * JSON body comes from serializeGetDeviceRegistrationOperationBody, and a JSON content type is
 * added when there is a body.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetDeviceRegistrationOperationSerializer : HttpSerializer.NonStreaming<GetDeviceRegistrationRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeviceRegistrationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/GetDeviceRegistration"
        }
        builder.body = HttpBody.fromBytes(serializeGetDeviceRegistrationOperationBody(context, input))
        // The content type is set only when a body is present, and setMissing keeps any
        // Content-Type already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
