/*
 * Read-only record of one model definition: handle, S3 URL, nested Checksum and state, copied once
 * from a Builder that the document deserializer fills before calling build.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class Definition private constructor(builder: Builder) {
    val modelHandle: String? = builder.modelHandle
    val s3Url: String? = builder.s3Url
    val checksum: Checksum? = builder.checksum
    val state: String? = builder.state

    class Builder {
        var modelHandle: String? = null
        var s3Url: String? = null
        var checksum: Checksum? = null
        var state: String? = null

        fun build(): Definition = Definition(this)

        internal fun correctErrors(): Builder = this
    }
}
