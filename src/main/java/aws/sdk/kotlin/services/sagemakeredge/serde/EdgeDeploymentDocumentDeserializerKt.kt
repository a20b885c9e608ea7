/*
 * Reads one deployment object, its list of Definitions included. List elements are parsed by
 * deserializeDefinitionDocument on the same deserializer, so the read position carries over
 * between the list and each element. JSON null elements are consumed and dropped. An absent
 * Definitions key leaves definitions null, while a present one sets a list, possibly empty.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.Definition
import aws.sdk.kotlin.services.sagemakeredge.model.EdgeDeployment
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val EDGE_DEPLOYMENT_DEFINITIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Definitions"))
private val EDGE_DEPLOYMENT_DEPLOYMENTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeploymentName"))
private val EDGE_DEPLOYMENT_FAILUREHANDLINGPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FailureHandlingPolicy"))
private val EDGE_DEPLOYMENT_TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
private val EDGE_DEPLOYMENT_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(EDGE_DEPLOYMENT_DEFINITIONS_DESCRIPTOR)
    field(EDGE_DEPLOYMENT_DEPLOYMENTNAME_DESCRIPTOR)
    field(EDGE_DEPLOYMENT_FAILUREHANDLINGPOLICY_DESCRIPTOR)
    field(EDGE_DEPLOYMENT_TYPE_DESCRIPTOR)
}

internal fun deserializeEdgeDeploymentDocument(deserializer: Deserializer): EdgeDeployment {
    val builder = EdgeDeployment.Builder()
    deserializer.deserializeStruct(EDGE_DEPLOYMENT_DOCUMENT_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EDGE_DEPLOYMENT_DEFINITIONS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<Definition>()
                    // deserializeList opens the array and runs the block; the while loop reads
                    // elements until hasNextElement reports none left.
                    deserializer.deserializeList(EDGE_DEPLOYMENT_DEFINITIONS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A null element is read with deserializeNull and skipped by continue,
                            // so [null,{...}] yields a one-element list; the tests check exactly
                            // this case.
                            val el0 = if (nextHasValue()) deserializeDefinitionDocument(deserializer) else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                    }
                    // Set after the loop, so an empty array gives an empty list, not null.
                    builder.definitions = col0
                }
                EDGE_DEPLOYMENT_DEPLOYMENTNAME_DESCRIPTOR.index -> builder.deploymentName = deserializeString()
                EDGE_DEPLOYMENT_FAILUREHANDLINGPOLICY_DESCRIPTOR.index -> builder.failureHandlingPolicy = deserializeString()
                EDGE_DEPLOYMENT_TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
