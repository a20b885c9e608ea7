/*
 * Turns an error response into an InternalServiceException: the body, when present, fills the
 * builder's message, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.InternalServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InternalServiceExceptionDeserializer : HttpDeserializer.NonStreaming<InternalServiceException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalServiceException {
        val builder = InternalServiceException.Builder()

        // A null payload skips parsing and leaves the message unset.
        payload?.let { deserializeInternalServiceExceptionError(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
