/*
 * Keeps a ConstraintLayout root and one AppCompatTextView, out of constructor arguments that also
 * include an image, a toolbar and another text view; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final ConstraintLayout root;

    public ToolbarTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialToolbar materialToolbar, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.root = constraintLayout;
        // text is the last constructor argument, appCompatTextView2, not the first text view
        // passed.
        this.text = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
