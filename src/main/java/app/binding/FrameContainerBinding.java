/*
 * Wraps a ConstraintLayout root and one FrameLayout child, both passed in by the caller; getRoot
 * returns the ConstraintLayout, while frame gives direct access to the inner FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout root;

    public FrameContainerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.frame = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
