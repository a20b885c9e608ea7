/*
 * Input to GetDeployments; the tests expect both names, when set, to be sent as DeviceFleetName
 * and DeviceName in a JSON POST body.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class GetDeploymentsRequest private constructor(builder: Builder) {
    val deviceFleetName: String? = builder.deviceFleetName
    val deviceName: String? = builder.deviceName

    class Builder {
        var deviceFleetName: String? = null
        var deviceName: String? = null

        fun build(): GetDeploymentsRequest = GetDeploymentsRequest(this)
    }
}
