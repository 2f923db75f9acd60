/*
 * Declares access to a web session query value for a URL, fetched by either a suspending or a
 * blocking call. It also offers SharedFlows of session ids and query values, and a suspending
 * refresh that returns a Session.
 */
package ru.telvolin.analytics.sdk;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface WebSessionProvider {
    Object getWebSessionQueryItemAsync(@NotNull String url, @NotNull Continuation<? super String> continuation);

    @NotNull
    String getWebSessionQueryItemBlocking(@NotNull String url) throws InterruptedException;

    @NotNull
    SharedFlow<String> observeSessionId();

    @NotNull
    SharedFlow<String> observeWebSessionQuery();

    Object refreshWebSession(boolean flag, @NotNull Continuation<? super Session> continuation);
}
