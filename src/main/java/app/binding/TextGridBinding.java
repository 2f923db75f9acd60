package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of adapter_item_expandable: the brief text, the full text and the collapse and expand
 * labels.
 */
public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView tvSummaryCollapse;
    @NonNull
    public final AppCompatTextView tvSummaryExpand;
    @NonNull
    public final AppCompatTextView tvSummaryFull;

    public TextGridBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView tvSummaryCollapse,
                           @NonNull AppCompatTextView tvSummaryExpand,
                           @NonNull AppCompatTextView tvSummaryFull) {
        this.root = root;
        this.titleText = titleText;
        this.tvSummaryCollapse = tvSummaryCollapse;
        this.tvSummaryExpand = tvSummaryExpand;
        this.tvSummaryFull = tvSummaryFull;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
