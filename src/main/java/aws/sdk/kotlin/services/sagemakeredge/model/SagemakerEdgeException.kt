/*
 * Base of the service's exceptions; catching it covers both InternalServiceException and codes
 * that map to no subclass.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

import aws.smithy.kotlin.runtime.awsprotocol.ServiceException

open class SagemakerEdgeException : ServiceException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
