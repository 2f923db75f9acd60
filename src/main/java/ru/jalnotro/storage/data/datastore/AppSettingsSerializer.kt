/*
 * Stores AppSettings as plain protobuf bytes for a DataStore, falling back to the default message
 * when the stored bytes don't parse.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.model2.AppSettings
import com.google.protobuf.InvalidProtocolBufferException

object AppSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings get() = 
        AppSettings.getDefaultInstance()
    
    override suspend fun readFrom(input: java.io.InputStream) =
        try {
            AppSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Corrupt data reads as defaults rather than failing, while stream I/O errors still
            // propagate.
            AppSettings.getDefaultInstance()
        }
    
    override suspend fun writeTo(t: AppSettings, output: java.io.OutputStream) = 
        t.writeTo(output)
}
