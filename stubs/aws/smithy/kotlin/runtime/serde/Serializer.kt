// Stand-in for the runtime's serializer: only the members this project calls.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

fun <T> asSdkSerializable(input: T, serializeFn: (Serializer, T) -> Unit): SdkSerializable = object : SdkSerializable {
    override fun serialize(serializer: Serializer) = serializeFn(serializer, input)
}

/**
 * Writes one document; a struct's fields and a list's elements are written through the same serializer.
 */
interface Serializer {
    fun beginStruct()
    fun endStruct()
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Double)
    fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat)
    fun listField(descriptor: SdkFieldDescriptor, block: Serializer.() -> Unit)

    fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: Serializer.() -> Unit) {
    beginStruct()
    block()
    endStruct()
}
