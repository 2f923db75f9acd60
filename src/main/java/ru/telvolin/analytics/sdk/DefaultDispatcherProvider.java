/*
 * Supplies the IO dispatcher, the shared pool meant for blocking work such as disk and network
 * access.
 */
package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DefaultDispatcherProvider implements CoroutineDispatcherProvider {
    @Override
    @NotNull
    public final CoroutineDispatcher getDispatcher() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
