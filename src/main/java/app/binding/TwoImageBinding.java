/*
 * Holds two ImageViews with no container; the constructor assigns them in order to first and
 * second, and getRoot returns first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
    @NonNull
    public final ImageView first;
    @NonNull
    public final ImageView second;

    public TwoImageBinding(@NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.first = imageView;
        this.second = imageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return first;
    }
}
