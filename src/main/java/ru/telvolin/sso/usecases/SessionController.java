package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.network.AuthListener;
import ru.telvolin.sso.network.AuthRequest;

/** SDK-side session lifecycle. */
public interface SessionController {
    /** Cancels the session's pending sign-ins. */
    void cancel();
    /** Starts a session for [authRequest], reporting results to [listener]. */
    void beginWithListener(@NotNull AuthRequest authRequest, @NotNull AuthListener listener);
    /** Ends the session and tears down internal state. */
    void destroy();
}
