/*
 * Turns a GetDeviceRegistration HTTP call into a GetDeviceRegistrationResponse. A non-success
 * status goes to throwGetDeviceRegistrationError, which never returns; otherwise a builder is
 * filled from the JSON body.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetDeviceRegistrationOperationDeserializer : HttpDeserializer.NonStreaming<GetDeviceRegistrationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDeviceRegistrationResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetDeviceRegistrationError(context, call, payload)
        val builder = GetDeviceRegistrationResponse.Builder()
        // With no payload the builder stays empty, but correctErrors and build still run
        // afterwards.
        if (payload != null) {
            deserializeGetDeviceRegistrationOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
