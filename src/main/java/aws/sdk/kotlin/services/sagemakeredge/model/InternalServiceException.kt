/*
 * The tests expect this for error responses whose error code reads InternalServiceException; the
 * builder's message becomes the exception message.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class InternalServiceException private constructor(builder: Builder) : SagemakerEdgeException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): InternalServiceException = InternalServiceException(this)

        internal fun correctErrors(): Builder = this
    }
}
