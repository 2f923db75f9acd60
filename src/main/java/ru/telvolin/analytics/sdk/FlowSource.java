/*
 * Exposes a shared Boolean state flow together with a direct isActive check.
 */
package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public interface FlowSource {
    @NotNull
    kotlinx.coroutines.flow.SharedFlow<Boolean> getStateFlow();

    boolean isActive();
}
