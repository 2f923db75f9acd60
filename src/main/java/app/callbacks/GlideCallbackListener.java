package app.callbacks;

import com.bumptech.glide.load.engine.GlideException;

import e8.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Either callback may be null and is then skipped.
 */
public final class GlideCallbackListener implements d8.e_2<Object> {
    public final Function1<GlideException, Unit> onFailure;
    public final Function1<Object, Unit> onSuccess;

    @Override
    public final boolean b(GlideException e) {
        Function1<GlideException, Unit> onFailure = this.onFailure;
        if (onFailure != null) {
            onFailure.invoke(e);
            Unit unit = Unit.INSTANCE;
        }
        // The result is false whether or not a callback ran.
        return false;
    }

    @Override
    public final boolean c(Object obj, i_2 target) {
        Function1<Object, Unit> function1 = this.onSuccess;
        if (function1 != null) {
            function1.invoke(obj);
            Unit unit = Unit.INSTANCE;
        }
        return false;
    }

    public GlideCallbackListener(Function1<? super GlideException, Unit> onFailure, Function1<Object, Unit> onSuccess) {
        // The cast only narrows the generic type. The callback is invoked only with a
        // GlideException.
        this.onFailure = (Function1<GlideException, Unit>) onFailure;
        this.onSuccess = onSuccess;
    }
}
