/*
 * Public DataStore serializer for the UpdateInfo protobuf message, reading and writing its
 * protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.UpdateInfo

object PreferencesSerializer : Serializer<UpdateInfo> {
    /**
     * The message's own default instance, with every field at its protobuf default.
     */
    override val defaultValue: UpdateInfo = UpdateInfo.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UpdateInfo {
        return try {
            UpdateInfo.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            defaultValue
        }
    }

    override suspend fun writeTo(
        t: UpdateInfo,
        output: OutputStream
    ) = t.writeTo(output)
}
