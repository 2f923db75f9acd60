/*
 * Wraps the adapter_item_apps_collection layout, whose root view is itself a RecyclerView, in a
 * ViewBinding. inflate creates that view and passes it to the constructor, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.R;

public final class AppsCollectionBinding implements ViewBinding {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    public AppsCollectionBinding(
            @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns firstList, which inflate sets to the inflated root.
        return firstList;
    }

    @NonNull
    public static AppsCollectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_item_apps_collection, parent, false);
        // The null check comes before the casts so a missing view reports "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView firstList = (RecyclerView) rootView;
        // Both fields receive the same root view, so a binding built by inflate holds one
        // RecyclerView under two names.
        RecyclerView secondList = (RecyclerView) rootView;
        return new AppsCollectionBinding(firstList, secondList);
    }
}
