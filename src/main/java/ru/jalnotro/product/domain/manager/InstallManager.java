/*
 * Holds one ChannelFlowHolder of install events and exposes it as a Flow. sessionEventFlow is
 * taken from that same holder when the instance is constructed.
 */
package ru.jalnotro.product.domain.manager;

import org.jetbrains.annotations.NotNull;

import app.domain.price.ChannelFlowHolder;
import app.model4.InstallEvent;

public final class InstallManager {
    @NotNull
    public final ChannelFlowHolder<InstallEvent> sessionEvents = new ChannelFlowHolder<>();
    @NotNull
    public final kotlinx.coroutines.flow.Flow<InstallEvent> sessionEventFlow = sessionEvents.asFlow();
}
