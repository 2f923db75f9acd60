/*
 * Exposes a Kotlin Flow that emits SyncState values to its collectors.
 */
package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

public interface EventFlowProvider {
    @NotNull
    kotlinx.coroutines.flow.Flow<SyncState> observe();
}
