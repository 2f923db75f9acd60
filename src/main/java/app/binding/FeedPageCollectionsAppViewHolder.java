/*
 * Despite its name, this class is a plain ViewBinding, not a RecyclerView view holder: it stores a
 * ConstraintLayout root and four AppCompatTextViews and returns the root from getRoot. It has no
 * adapter logic and no lookup code of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FeedPageCollectionsAppViewHolder implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The order of parameters decides which text view becomes title, subtitle, detail or footer;
     * swapping two arguments silently swaps their roles.
     */
    public FeedPageCollectionsAppViewHolder(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView footerText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
