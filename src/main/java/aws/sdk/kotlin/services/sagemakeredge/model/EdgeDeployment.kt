/*
 * One deployment with its name, type, failure policy and definitions; the definitions list
 * reference is stored as the builder holds it, and null (key absent) differs from empty.
 */
package aws.sdk.kotlin.services.sagemakeredge.model

class EdgeDeployment private constructor(builder: Builder) {
    val deploymentName: String? = builder.deploymentName
    val type: String? = builder.type
    val failureHandlingPolicy: String? = builder.failureHandlingPolicy
    val definitions: List<Definition>? = builder.definitions

    class Builder {
        var deploymentName: String? = null
        var type: String? = null
        var failureHandlingPolicy: String? = null
        var definitions: List<Definition>? = null

        fun build(): EdgeDeployment = EdgeDeployment(this)

        internal fun correctErrors(): Builder = this
    }
}
