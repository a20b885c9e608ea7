/*
 * Writes a GetDeploymentsRequest as a JSON object with the keys DeviceFleetName and DeviceName,
 * using descriptors built on each call.
 */
@file:JvmName("GetDeploymentsOperationSerializerKt")

package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeploymentsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetDeploymentsOperationBody(context: ExecutionContext, input: GetDeploymentsRequest): ByteArray {
    val serializer = JsonSerializer()
    val DEVICEFLEETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceFleetName"))
    val DEVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEVICEFLEETNAME_DESCRIPTOR)
        field(DEVICENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null, so a request with both
        // unset becomes {} and one with only deviceName "d1" becomes {"DeviceName":"d1"}.
        input.deviceFleetName?.let { field(DEVICEFLEETNAME_DESCRIPTOR, it) }
        input.deviceName?.let { field(DEVICENAME_DESCRIPTOR, it) }
    }
    // These bytes become the request body in GetDeploymentsOperationSerializer.
    return serializer.toByteArray()
}
