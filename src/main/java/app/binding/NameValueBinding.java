/*
 * Holds two AppCompatTextViews with no container; getRoot returns the name view, so attaching the
 * root attaches only that view and not value.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class NameValueBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView value;

    public NameValueBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.name = appCompatTextView;
        this.value = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return name;
    }
}
