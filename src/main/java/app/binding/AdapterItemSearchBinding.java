/*
 * Holds the views of a search row, a ConstraintLayout root and one text label, and builds them
 * from a layout resource through inflate. A caller inflates once, sets text on label and hands
 * getRoot to its container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView label;

    /**
     * Stores the views as given with no lookup or null check, so callers that skip inflate must
     * pass views that belong together.
     */
    public AdapterItemSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The search-for-text row (adapter_item_search). */
    @NonNull
    public static AdapterItemSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the view the parent's layout params while leaving
        // it detached, so the returned view is the row itself rather than the parent.
        View view = inflater.inflate(R.layout.adapter_item_search, parent, false);
        // A null parent is skipped silently even when attachToParent is true.
        if (attachToParent && parent != null) parent.addView(view);
        TextView label = ViewBindings.findChildViewById(view, R.id.tvSearchText);
        if (label == null) {
            // Failing here, with the missing id's resource name, stops a layout without
            // tvSearchText at inflation instead of leaving a null field behind.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvSearchText));
        }
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // raises ClassCastException.
        return new AdapterItemSearchBinding((ConstraintLayout) view, label);
    }
}
