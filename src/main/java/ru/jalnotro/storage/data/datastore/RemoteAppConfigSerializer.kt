/*
 * Serializes RemoteAppConfig as raw protobuf for a DataStore, and a file that fails to parse reads
 * back as the default config.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.model2.RemoteAppConfig
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object RemoteAppConfigSerializer : Serializer<RemoteAppConfig> {
    override val defaultValue: RemoteAppConfig = RemoteAppConfig.getDefaultInstance()
    
    override suspend fun readFrom(input: InputStream): RemoteAppConfig {
        try {
            return RemoteAppConfig.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            return defaultValue
        }
    }
    
    /**
     * Writes the message without closing the stream, which the DataStore manages.
     */
    override suspend fun writeTo(t: RemoteAppConfig, output: OutputStream) = 
        t.writeTo(output)
}
