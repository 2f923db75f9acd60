package events

import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue

/**
 * Sends [event] to the holder's channel, as [setValue] does.
 */
fun <T> sendEvent(holder: ChannelFlowHolder<T>, event: T) {
    holder setValue event
}
