/*
 * inflate builds a row with a title, a RecyclerView and a second TextView, finds the three by id
 * under the ConstraintLayout root, and returns them bound. The lookups are chained, so the first
 * missing view stops the method with an exception that names it.
 */
package app.binding;

import android.view.View;
import ru.jalnotro.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;

    public ListScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.title = appCompatTextView;
        this.recycler = recyclerView;
        this.emptyText = textView;
    }

    /** Inflates the feed's genre row (adapter_item_feed_category_collection): the open-all text is emptyText. */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_item_feed_category_collection, parent, false);
        // Because attach is false, the inflater returns the row itself; it is added to parent by
        // hand only if the flag is set and parent is non-null.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // id follows each lookup: with tvTitle and rvContent found but btnOpenAll missing, the
        // exception names btnOpenAll.
        int id = R.id.tvTitle;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.rvContent;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
                id = R.id.btnOpenAll;
                TextView openAll = ViewBindings.findChildViewById(view, id);
                if (openAll != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element must be
                    // one.
                    return new ListScreenBinding((ConstraintLayout) view, title, recycler, openAll);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
