// Stand-in for the runtime's HTTP types: only the members this project calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.util.TreeMap

enum class HttpMethod { POST }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

sealed class HttpBody {
    open fun bytes(): ByteArray? = null

    object Empty : HttpBody()

    class Bytes(private val content: ByteArray) : HttpBody() {
        override fun bytes(): ByteArray = content
    }

    companion object {
        fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

/**
 * Header names are looked up without regard to case.
 */
class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    fun setMissing(name: String, value: String) {
        putIfAbsent(name, value)
    }
}

data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
