package app.domain.price

/**
 * Passes every value straight to the channel, with no filtering or deduplication.
 */
infix fun <T> ChannelFlowHolder<T>.setValue(value: T) {
    channel.trySend(value)
}
