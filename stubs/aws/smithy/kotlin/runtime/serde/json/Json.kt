// Stand-in for the runtime's JSON serde: hands reading and writing on to jackson-core's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

private val JSON_FACTORY = JsonFactory()

data class JsonSerialName(val name: String)

class JsonSerializer : Serializer {
    private val output = ByteArrayOutputStream()
    private val generator = JSON_FACTORY.createGenerator(output)

    override fun beginStruct() = generator.writeStartObject()

    override fun endStruct() = generator.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.trait.name, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Double) = generator.writeNumberField(descriptor.trait.name, value)

    /**
     * Epoch seconds are written as a number, with a fraction only where the instant has one.
     */
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        generator.writeFieldName(descriptor.trait.name)
        // Only epoch seconds can be written in this stub, whereas the runtime's TimestampFormat
        // also has ISO 8601 and RFC 5322 forms.
        when (format) {
            TimestampFormat.EPOCH_SECONDS -> generator.writeNumber(
                BigDecimal.valueOf(value.epochSecond).add(BigDecimal.valueOf(value.nano.toLong(), 9)).stripTrailingZeros().toPlainString(),
            )
        }
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.trait.name)
        block()
        generator.writeEndArray()
    }

    fun toByteArray(): ByteArray {
        generator.flush()
        return output.toByteArray()
    }
}

class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val parser = JSON_FACTORY.createParser(payload)
    private var peeked = false

    private fun peek(): JsonToken? {
        if (!peeked) {
            parser.nextToken()
            peeked = true
        }
        return parser.currentToken()
    }

    private fun take(expected: JsonToken? = null): JsonToken? {
        val token = peek()
        peeked = false
        if (expected != null && token != expected) throw JsonParseException(parser, "expected $expected but found $token")
        return token
    }

    override fun beginStruct() {
        take(JsonToken.START_OBJECT)
    }

    override fun nextFieldName(): String? = when (take()) {
        JsonToken.FIELD_NAME -> parser.currentName()
        JsonToken.END_OBJECT -> null
        else -> throw JsonParseException(parser, "expected a key or the end of an object")
    }

    override fun beginList() {
        take(JsonToken.START_ARRAY)
    }

    override fun hasNextElement(): Boolean {
        if (peek() != JsonToken.END_ARRAY) return true
        take()
        return false
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeNull(): Nothing? {
        take(JsonToken.VALUE_NULL)
        return null
    }

    override fun deserializeString(): String {
        take(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun skipValue() {
        take()
        parser.skipChildren()
    }
}
