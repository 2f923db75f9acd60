/*
 * Stores one boolean flag through a suspending call that completes with Unit.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FlagSetter {
    Object setFlag(boolean flag, @NotNull Continuation<? super Unit> continuation);
}
