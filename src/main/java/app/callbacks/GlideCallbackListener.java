/*
 * Adapts a Glide RequestListener to two optional Kotlin functions: a failed load passes its
 * GlideException to onFailure, a ready resource goes to onSuccess, and a null function is simply
 * skipped.
 */
package app.callbacks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlideCallbackListener<T> implements RequestListener<T> {
    public final Function1<GlideException, Unit> onFailure;
    public final Function1<T, Unit> onSuccess;

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        Function1<GlideException, Unit> onFailure = this.onFailure;
        if (onFailure != null) {
            onFailure.invoke(e);
        }
        // Returning false leaves the failure unhandled, so Glide still applies its own error
        // handling to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        Function1<T, Unit> function1 = this.onSuccess;
        if (function1 != null) {
            function1.invoke(resource);
        }
        // False here lets Glide still deliver the resource to the target as usual.
        return false;
    }

    public GlideCallbackListener(Function1<? super GlideException, Unit> onFailure, Function1<T, Unit> onSuccess) {
        this.onFailure = (Function1<GlideException, Unit>) onFailure;
        this.onSuccess = onSuccess;
    }
}
