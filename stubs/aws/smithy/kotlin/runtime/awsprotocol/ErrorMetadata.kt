// Stand-in for the runtime's protocol error helpers: only the members this project calls.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/**
 * Base of the service's exceptions; keeps the HTTP response and the error details it was read from.
 */
open class ServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var response: HttpResponse? = null
        internal set
    var errorDetails: ErrorDetails? = null
        internal set
}

fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    this.response = response
    this.errorDetails = errorDetails
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = copy(body = HttpBody.fromBytes(payload))
