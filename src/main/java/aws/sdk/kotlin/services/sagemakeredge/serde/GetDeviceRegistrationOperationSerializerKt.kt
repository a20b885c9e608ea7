/*
 * Encodes the request's two optional string fields as a JSON object, with one field descriptor per
 * JSON key and an object descriptor that groups them.
 */
package aws.sdk.kotlin.services.sagemakeredge.serde

import aws.sdk.kotlin.services.sagemakeredge.model.GetDeviceRegistrationRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

private val GET_DEVICE_REGISTRATION_DEVICEFLEETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceFleetName"))
private val GET_DEVICE_REGISTRATION_DEVICENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceName"))
private val GET_DEVICE_REGISTRATION_REQUEST_DOCUMENT_DESCRIPTOR = SdkObjectDescriptor.build {
    field(GET_DEVICE_REGISTRATION_DEVICEFLEETNAME_DESCRIPTOR)
    field(GET_DEVICE_REGISTRATION_DEVICENAME_DESCRIPTOR)
}

/**
 * Only non-null fields are written, fleet first and then device. For example, deviceFleetName "f"
 * with a null deviceName yields {"DeviceFleetName":"f"}, and both null yields an empty object.
 * Each call makes a new JsonSerializer, so nothing carries over between requests.
 */
internal fun serializeGetDeviceRegistrationOperationBody(context: ExecutionContext, input: GetDeviceRegistrationRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(GET_DEVICE_REGISTRATION_REQUEST_DOCUMENT_DESCRIPTOR) {
        input.deviceFleetName?.let { field(GET_DEVICE_REGISTRATION_DEVICEFLEETNAME_DESCRIPTOR, it) }
        input.deviceName?.let { field(GET_DEVICE_REGISTRATION_DEVICENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
