/*
 * Forwards PackageInstaller session events to seven optional Kotlin functions given to the
 * constructor, skipping any that are null. onFinished and onProgressChanged also call anyEvent
 * after their own functions, while onCreated, onBadgingChanged and onActiveChanged do not.
 * activeChanged and finishedWithSession also receive this callback object, as their last and first
 * argument respectively.
 */
package app.callbacks;

import android.content.pm.PackageInstaller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PackageSessionCallback extends PackageInstaller.SessionCallback {
    public final Function2<Integer, Boolean, Unit> finished;
    public final Function3<PackageInstaller.SessionCallback, Integer, Boolean, Unit> finishedWithSession;
    public final Function2<Integer, Float, Unit> progressChanged;
    public final Function1<Integer, Unit> created;
    public final Function1<Integer, Unit> badgingChanged;
    public final Function3<Integer, Boolean, PackageInstaller.SessionCallback, Unit> activeChanged;
    /**
     * Takes no arguments, so a listener here cannot tell which session or which of the two events
     * fired it.
     */
    public final Function0<Unit> anyEvent;

    @Override
    public final void onActiveChanged(int sessionId, boolean active) {
        Function3<Integer, Boolean, PackageInstaller.SessionCallback, Unit> function3 = this.activeChanged;
        if (function3 != null) {
            function3.invoke(sessionId, active, this);
        }
    }

    @Override
    public final void onBadgingChanged(int sessionId) {
        Function1<Integer, Unit> function1 = this.badgingChanged;
        if (function1 != null) {
            function1.invoke(sessionId);
        }
    }

    @Override
    public final void onCreated(int sessionId) {
        Function1<Integer, Unit> function1 = this.created;
        if (function1 != null) {
            function1.invoke(sessionId);
        }
    }

    @Override
    public final void onFinished(int sessionId, boolean success) {
        // Order on finish is finished, then finishedWithSession, then anyEvent.
        Function2<Integer, Boolean, Unit> function2 = this.finished;
        if (function2 != null) {
            function2.invoke(sessionId, success);
        }
        Function3<PackageInstaller.SessionCallback, Integer, Boolean, Unit> function3 = this.finishedWithSession;
        if (function3 != null) {
            function3.invoke(this, sessionId, success);
        }
        Function0<Unit> function0 = this.anyEvent;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onProgressChanged(int sessionId, float progress) {
        Function2<Integer, Float, Unit> function2 = this.progressChanged;
        if (function2 != null) {
            function2.invoke(sessionId, progress);
        }
        Function0<Unit> function0 = this.anyEvent;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Parameter order differs from field order: anyEvent, created, badgingChanged,
     * progressChanged, finished, activeChanged, finishedWithSession; because the parameters are
     * raw types, swapping the two Function2 or the two Function3 arguments still compiles.
     */
    public PackageSessionCallback(Function0 function0, Function1 function1, Function1 function12, Function2 function2, Function2 function22, Function3 function3, Function3 function32) {
        super();
        this.created = function1;
        this.badgingChanged = function12;
        this.activeChanged = function3;
        this.progressChanged = function2;
        this.anyEvent = function0;
        this.finished = function22;
        this.finishedWithSession = function32;
    }
}
