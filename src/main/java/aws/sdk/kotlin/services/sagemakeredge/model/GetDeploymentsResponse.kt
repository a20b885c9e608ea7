/*
 * Result of GetDeployments; deployments stays null when the response has no Deployments key, as
 * the tests check with "{}".
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class GetDeploymentsResponse private constructor(builder: Builder) {
    val deployments: List<EdgeDeployment>? = builder.deployments

    class Builder {
        var deployments: List<EdgeDeployment>? = null

        fun build(): GetDeploymentsResponse = GetDeploymentsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
