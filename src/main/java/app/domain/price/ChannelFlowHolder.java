/*
 * Holds one buffered channel and exposes it as a Flow: producers send into the public channel, and
 * collectors read the same elements through asFlow.
 */
package app.domain.price;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

public final class ChannelFlowHolder<T> {
    @NotNull
    public final Channel<T> channel;

    public ChannelFlowHolder() {
        // Channel.BUFFERED uses the library's default buffer capacity, and with SUSPEND a sender
        // waits while that buffer is full instead of dropping values.
        channel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
    }

    @NotNull
    public final Flow<T> asFlow() {
        // receiveAsFlow hands each element to only one collector, so several concurrent collectors
        // split the stream rather than each seeing every value.
        return FlowKt.receiveAsFlow(channel);
    }
}
