package ru.jalnotro.core.domain;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Интерфейс для безопасного выполнения suspending функций
 */
public interface SafeRunner {
    /**
     * Безопасно выполняет suspending функцию с отловом исключений
     */
    <T> Object runSuspendCatching(@NotNull
    Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull
    Continuation<? super Result<? extends T>> $completion);
}
