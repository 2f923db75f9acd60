package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/** Timer controller. */
public interface CountdownController {
    /** Starts the timer. */
    void start2();
    /** Starts the timer with an [onFinish] completion callback. */
    void startWithCallback(@NotNull NetworkReadyHandler onFinish);
}
