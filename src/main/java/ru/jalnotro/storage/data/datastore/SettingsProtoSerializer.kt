/*
 * Plain, unencrypted protobuf serializer for UserPreferences, the same message type the encrypted
 * serializer handles, but reading and writing the bytes directly.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.model2.UserPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object SettingsProtoSerializer : Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = 
        UserPreferences.getDefaultInstance()
    
    override suspend fun readFrom(input: InputStream): UserPreferences = 
        try {
            UserPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A parse failure returns the default preferences, so the DataStore sees empty
            // settings rather than an exception.
            defaultValue
        }
    
    override suspend fun writeTo(t: UserPreferences, output: OutputStream) = 
        t.writeTo(output)
}
