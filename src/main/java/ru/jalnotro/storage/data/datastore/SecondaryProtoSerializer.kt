package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import model.DeviceInfo
import com.google.protobuf.InvalidProtocolBufferException

object SecondaryProtoSerializer : Serializer<DeviceInfo> {
    override val defaultValue: DeviceInfo get() = 
        DeviceInfo.getDefaultInstance()
    
    /**
     * A malformed file yields the default DeviceInfo instead of an exception; stream I/O errors
     * are not caught.
     */
    override suspend fun readFrom(input: java.io.InputStream): DeviceInfo {
        return try {
            DeviceInfo.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            DeviceInfo.getDefaultInstance()
        }
    }
    
    override suspend fun writeTo(t: DeviceInfo, output: java.io.OutputStream) = t.writeTo(output)
}
