/*
 * Wraps two FrameLayouts, the root and a container, as final fields and returns the root from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemDividerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    /**
     * No lookup happens here, so the caller must already have found both frames.
     */
    public AdapterItemDividerBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout container
    ) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
