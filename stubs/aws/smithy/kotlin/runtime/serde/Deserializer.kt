// Stand-in for the runtime's deserializer: only the members this project calls.
package aws.smithy.kotlin.runtime.serde

/**
 * Reads one document; nested structs and lists are read from the same deserializer.
 */
interface Deserializer {
    fun beginStruct()

    /**
     * The next key of the current object, or null where the object ends.
     */
    fun nextFieldName(): String?
    fun beginList()
    fun hasNextElement(): Boolean
    fun nextHasValue(): Boolean
    fun deserializeNull(): Nothing?
    fun deserializeString(): String
    fun skipValue()
}

class FieldIterator(deserializer: Deserializer, private val descriptor: SdkObjectDescriptor) : Deserializer by deserializer {
    /**
     * The index of the next key's descriptor, -1 for a key that matches none, or null where the object ends.
     */
    fun findNextFieldIndex(): Int? {
        val name = nextFieldName() ?: return null
        return descriptor.fields.firstOrNull { it.trait.name == name }?.index ?: -1
    }
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T {
    beginStruct()
    return FieldIterator(this, descriptor).block()
}

fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.() -> T): T {
    beginList()
    return block()
}
