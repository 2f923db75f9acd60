/*
 * An EventEmitterController that does nothing. Construction logs one verbose line under the
 * EMITTER tag, and emit drops every event and completes at once with Unit.
 */
package ru.telvolin.analytics.sdk;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.analytics.sdk.logger.Logger;

public final class EmptyEventEmitterController implements EventEmitterController {

    public EmptyEventEmitterController() {
        super();
        Logger.v("EMITTER", "Init empty controller");
    }

    @Override
    public final Object emit(@NotNull InternalEvent internalEvent, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

}
