/*
 * DataStore serializer for the EventNames protobuf message, storing its protobuf bytes unchanged.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import app.model2.EventNames

internal object EventNamesSerializer : Serializer<EventNames> {
    /**
     * Adding an empty list changes nothing, so this equals the message's default with no event
     * names.
     */
    private val defaultList = EventNames.getDefaultInstance().newBuilderForType()
        .addAllEventsName(emptyList<String>()).build()

    override val defaultValue: EventNames = defaultList

    override suspend fun readFrom(input: InputStream): EventNames = try {
        EventNames.parseFrom(input)
    } catch (exception: InvalidProtocolBufferException) {
        defaultValue
    }

    override suspend fun writeTo(t: EventNames, output: OutputStream) = t.writeTo(output)
}
