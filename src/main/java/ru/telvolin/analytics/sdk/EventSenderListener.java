/*
 * Callbacks for a sender's lifecycle: start, stop, configuration changes, and a suspending
 * onSession hook that receives a Session.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EventSenderListener {

    Object onSession(Session session, @NotNull Continuation<? super Unit> continuation);

    void onStart();

    void onConfigure(@NotNull Configuration configuration);

    void onStop();

}
