/*
 * DataStore serializer for the NamedTimestamp protobuf message, reading and writing its standard
 * protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.NamedTimestamp

internal object NamedTimestampSerializer : Serializer<NamedTimestamp> {
    /**
     * The message's own default instance, with every field at its protobuf default.
     */
    private val defaultTimestamp = NamedTimestamp.getDefaultInstance()

    override val defaultValue: NamedTimestamp = defaultTimestamp

    override suspend fun readFrom(input: InputStream): NamedTimestamp = try {
        NamedTimestamp.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        defaultValue
    }

    override suspend fun writeTo(t: NamedTimestamp, output: OutputStream) = t.writeTo(output)
}
