package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the coroutine dispatcher that callers run their work on.
 */
public interface CoroutineDispatcherProvider {
    @NotNull
    CoroutineDispatcher getDispatcher();
}
