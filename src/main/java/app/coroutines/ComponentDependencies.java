/*
 * Declares the two coroutine dispatchers, app scope and general, that a component exposes, both
 * marked never null.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;

public interface ComponentDependencies {
    @NotNull
    CoroutineDispatcher getAppScope();

    @NotNull
    CoroutineDispatcher getDispatcher();
}
