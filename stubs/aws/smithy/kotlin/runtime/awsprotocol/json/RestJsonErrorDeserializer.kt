// Stand-in for the runtime's restJson1 error reader: reads the code, message and request id of an error response.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

object RestJsonErrorDeserializer {
    /**
     * Throws when the body is not a JSON object.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code: String? = null
        var type: String? = null
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            val deserializer = JsonDeserializer(payload)
            deserializer.beginStruct()
            while (true) {
                when (deserializer.nextFieldName() ?: break) {
                    "code" -> code = deserializer.deserializeString()
                    "__type" -> type = deserializer.deserializeString()
                    "message", "Message" -> message = deserializer.deserializeString()
                    else -> deserializer.skipValue()
                }
            }
        }
        val rawCode = headers["X-Amzn-Errortype"] ?: code ?: type
        return ErrorDetails(rawCode?.substringBefore(':')?.substringAfterLast('#'), message, headers["X-Amzn-RequestId"])
    }
}
