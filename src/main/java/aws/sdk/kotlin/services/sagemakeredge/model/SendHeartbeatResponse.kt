/*
 * Empty result of SendHeartbeat; a successful call yields one with no members.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class SendHeartbeatResponse private constructor(builder: Builder) {
    class Builder {
        fun build(): SendHeartbeatResponse = SendHeartbeatResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
