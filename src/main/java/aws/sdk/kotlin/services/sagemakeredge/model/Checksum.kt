/*
 * Holds a checksum's type and sum, each nullable, built through Builder, whose correctErrors
 * returns it unchanged.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class Checksum private constructor(builder: Builder) {
    val type: String? = builder.type
    val sum: String? = builder.sum

    class Builder {
        var type: String? = null
        var sum: String? = null

        fun build(): Checksum = Checksum(this)

        internal fun correctErrors(): Builder = this
    }
}
