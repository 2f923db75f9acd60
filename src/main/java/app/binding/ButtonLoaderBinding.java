/*
 * Keeps a FrameLayout root with a MaterialButton and a CircularProgressIndicator inside it; the
 * caller passes all three views to the constructor, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ButtonLoaderBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final FrameLayout root;

    public ButtonLoaderBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton, @NonNull CircularProgressIndicator circularProgressIndicator) {
        this.root = frameLayout;
        this.button = materialButton;
        this.progress = circularProgressIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
