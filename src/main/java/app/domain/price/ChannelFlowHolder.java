package app.domain.price;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.e_2;
import kotlinx.coroutines.flow.a_2;

import org.jetbrains.annotations.NotNull;

public final class ChannelFlowHolder<T> {
    @NotNull
    public final BufferedChannel channel;

    public ChannelFlowHolder() {
        channel = e_2.a(-2, null, 6);
    }

    @NotNull
    public final a_2 asFlow() {
        // Each call returns a new flow object over the one shared channel.
        return new a_2<>(channel, false);
    }
}
