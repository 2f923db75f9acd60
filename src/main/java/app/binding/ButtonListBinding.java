/*
 * Groups a ConstraintLayout root with an action button and a RecyclerView. The constructor stores
 * the three views unchanged and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final RecyclerView itemList;

    public ButtonListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
