/*
 * DataStore serializer for the EnterCounter protobuf message using its standard protobuf encoding.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.EnterCounter

internal object EnterCounterSerializer : Serializer<EnterCounter> {
    /**
     * Starting value before any write, with every field at its protobuf default.
     */
    override val defaultValue: EnterCounter = EnterCounter.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): EnterCounter = try {
        EnterCounter.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        defaultValue
    }

    override suspend fun writeTo(t: EnterCounter, output: OutputStream) {
        t.writeTo(output)
    }
}
