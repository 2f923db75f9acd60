/*
 * Groups a LinearLayout root with an AppCompatImageView icon and an AppCompatTextView label. The
 * constructor stores them unchanged, and getRoot returns the layout for callers to attach.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    /**
     * The three parameter types differ, so the compiler rejects arguments given in the wrong
     * order.
     */
    public IconLabelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
