/*
 * Holds a ConstraintLayout root, an AppCompatTextView title, a RecyclerView and a TextView
 * subtitle. Instances come only from the constructor, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TitledListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView subtitleText;

    /**
     * AppCompatTextView extends TextView, so an AppCompatTextView may be passed for subtitleText
     * as well, while titleText accepts only the AppCompat type.
     */
    public TitledListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull RecyclerView itemList,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemList = itemList;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
