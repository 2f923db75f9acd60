package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.model2.RtkDeviceInfo
import com.google.protobuf.InvalidProtocolBufferException

object RtkDeviceInfoSerializer : Serializer<RtkDeviceInfo> {
    override val defaultValue: RtkDeviceInfo get() = 
        RtkDeviceInfo.getDefaultInstance()
    
    /**
     * A malformed file yields the default RtkDeviceInfo instead of an exception; stream I/O errors
     * are not caught.
     */
    override suspend fun readFrom(input: java.io.InputStream): RtkDeviceInfo {
        return try {
            RtkDeviceInfo.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            RtkDeviceInfo.getDefaultInstance()
        }
    }
    
    override suspend fun writeTo(t: RtkDeviceInfo, output: java.io.OutputStream) = t.writeTo(output)
}
