/*
 * Result of GetDeviceRegistration, read from the CacheTTL and DeviceRegistration keys; cacheTtl is
 * kept as a string, for example "3600", not parsed into a number.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class GetDeviceRegistrationResponse private constructor(builder: Builder) {
    val cacheTtl: String? = builder.cacheTtl
    val deviceRegistration: String? = builder.deviceRegistration

    class Builder {
        var cacheTtl: String? = null
        var deviceRegistration: String? = null

        fun build(): GetDeviceRegistrationResponse = GetDeviceRegistrationResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
