/*
 * Reads the heartbeat response. A non-success status goes to throwSendHeartbeatError, which never
 * returns, and a success gives an empty response built without reading the payload.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.SendHeartbeatResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class SendHeartbeatOperationDeserializer : HttpDeserializer.NonStreaming<SendHeartbeatResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SendHeartbeatResponse {
        if (!call.response.status.isSuccess()) throwSendHeartbeatError(context, call, payload)
        val builder = SendHeartbeatResponse.Builder()
        // correctErrors runs before build, as it does in InternalServiceExceptionDeserializer.
        builder.correctErrors()
        return builder.build()
    }
}
