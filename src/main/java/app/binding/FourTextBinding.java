/*
 * Keeps an AppCompatImageView icon and four AppCompatTextViews under a ConstraintLayout root;
 * callers supply the views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView first;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView second;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView third;
    @NonNull
    public final AppCompatTextView fourth;

    /**
     * The icon comes right after the root, and the four text views then fill first, second, third
     * and fourth in that order. A mix-up here compiles silently because all four share one type.
     */
    public FourTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.first = appCompatTextView;
        this.second = appCompatTextView2;
        this.third = appCompatTextView3;
        this.fourth = appCompatTextView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
