/*
 * Builds a binding for adapter_item_web_games_collection, a ConstraintLayout root holding a
 * RecyclerView and a title TextView. inflate creates the view without attaching it, then looks up
 * rvContent and tvTitle in turn. It either returns a binding or throws naming the first view it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.R;

public final class WebGamesCollectionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final TextView titleView;

    public WebGamesCollectionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView contentList,
            @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.contentList = contentList;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebGamesCollectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attach false applies the parent's layout params but leaves the view
        // detached; there is no attach flag, so callers add it themselves.
        View rootView = inflater.inflate(R.layout.adapter_item_web_games_collection, parent, false);
        // For example, if rvContent is found but tvTitle is not, id has been moved on to
        // R.id.tvTitle before the failing lookup, and that name is reported.
        int id = R.id.rvContent;
        RecyclerView contentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rvContent);
        if (contentList != null) {
            id = R.id.tvTitle;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (titleView != null) {
                // The cast requires the layout's root element to be a ConstraintLayout; any other
                // root raises ClassCastException.
                return new WebGamesCollectionBinding((ConstraintLayout) rootView, contentList, titleView);
            }
        }
        // id holds the first required child that was not found
        String missingName = rootView.getResources().getResourceName(id);
        // Uses the same exception type and message prefix as the other inflate methods here, so
        // missing-view failures read alike across bindings.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
