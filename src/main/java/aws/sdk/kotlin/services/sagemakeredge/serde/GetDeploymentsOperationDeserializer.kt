/*
 * Turns a GetDeployments HTTP call into a GetDeploymentsResponse. A non-success status goes to
 * throwGetDeploymentsError, which always throws; otherwise the JSON payload fills a builder, which
 * is then corrected and built.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetDeploymentsOperationDeserializer : HttpDeserializer.NonStreaming<GetDeploymentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeploymentsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetDeploymentsError(context, call, payload)
        val builder = GetDeploymentsResponse.Builder()
        // A null payload leaves every field unset rather than failing.
        if (payload != null) {
            deserializeGetDeploymentsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
