package ru.telvolin.sso.usecases;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/** Timer controller. */
public interface CountdownController {
    /** Stops the timer. */
    void stop();
    /** Starts the timer with an [onFinish] completion callback. */
    void startWithCallback(@NotNull Function1<HHEParams, Unit> onFinish);
}
