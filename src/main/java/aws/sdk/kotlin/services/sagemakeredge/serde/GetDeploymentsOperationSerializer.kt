/*
 * Builds the HTTP request for GetDeployments: a POST to a fixed path whose body is the JSON from
 * serializeGetDeploymentsOperationBody.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetDeploymentsOperationSerializer : HttpSerializer.NonStreaming<GetDeploymentsRequest> {
    override fun serialize(context: ExecutionContext, input: GetDeploymentsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is constant; no request field is placed in the URL.
            path.encoded = "/GetDeployments"
        }
        builder.body = HttpBody.fromBytes(serializeGetDeploymentsOperationBody(context, input))
        // Content-Type is set only for a non-empty body, and setMissing keeps any value already
        // present on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
