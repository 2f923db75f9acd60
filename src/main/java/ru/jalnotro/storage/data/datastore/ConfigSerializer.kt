/*
 * DataStore serializer for the DeviceId2 protobuf message, reading and writing its standard
 * protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.DeviceId2

internal object ConfigSerializer : Serializer<DeviceId2> {
    /**
     * The message's own default instance, with every field at its protobuf default.
     */
    override val defaultValue: DeviceId2 = DeviceId2.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DeviceId2 {
        return try {
            DeviceId2.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            defaultValue
        }
    }

    override suspend fun writeTo(
        t: DeviceId2,
        output: OutputStream
    ) = t.writeTo(output)
}
