package ru.telvolin.sso.usecases;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackTimer extends CountDownTimer {

    public final Function1<HHEParams, Unit> onFinishAction;

    public CallbackTimer(final Function1<HHEParams, Unit> onFinishAction) {
        // A fixed one-second countdown with a single tick, so onFinish fires after about 1000 ms.
        super(1000L, 1000L);
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // No-op: only the finish callback matters.
    }

    @Override
    public final void onFinish() {
        // The handler is always given null, so it must accept missing HHEParams.
        onFinishAction.invoke(null);
    }
}
