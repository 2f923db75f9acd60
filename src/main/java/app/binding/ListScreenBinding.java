package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title, a recycler and a second text view under a constraint root.
 */
public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Argument order is root, title, recycler, emptyText, which is not the field declaration
     * order.
     */
    public ListScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.recycler = recyclerView;
        this.emptyText = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
