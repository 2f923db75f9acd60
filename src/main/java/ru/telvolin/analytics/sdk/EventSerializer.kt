/*
 * Converts InternalEvent to and from protobuf bytes through the MessageRequest message, logging
 * the intermediate value at verbose level in each direction.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.proto.MessageRequest

internal object EventSerializer {
    fun serialize(event: InternalEvent): ByteArray{
        val entity: MessageRequest = event.toMessageRequestBuilder().build()
        Logger.v("s4", "to entity:$entity")
        return entity.toByteArray()
    }

    fun deserialize(byteArray: ByteArray): InternalEvent {
        val entity = byteArray.parseMessageRequest()
        val event = entity.toMessageRecord()
        Logger.v("s4", "to event:$event")
        return event
    }
}
