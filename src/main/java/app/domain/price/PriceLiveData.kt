package app.domain.price

/**
 * Passes every value straight to channel.post, with no filtering or deduplication.
 */
fun <T> ChannelHolder<T>.setValue(value: T) {
    channel.post(value)
}
