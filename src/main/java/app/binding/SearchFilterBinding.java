/*
 * Binds adapter_item_search_filter, whose root is a single AppCompatTextView. inflate creates the
 * view without attaching it and stores it in both firstText and secondText, which getRoot also
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.R;

public final class SearchFilterBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public SearchFilterBinding(
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }

    /**
     * There is no attach flag: the view comes back detached but with the parent's layout params,
     * leaving attachment to the caller.
     */
    @NonNull
    public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_item_search_filter, parent, false);
        // Checking for null before the casts means a missing view is reported as "rootView" rather
        // than surfacing later in the constructor's callers.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root element to be an AppCompatTextView, and both fields end up
        // holding the same object.
        AppCompatTextView firstText = (AppCompatTextView) rootView;
        AppCompatTextView secondText = (AppCompatTextView) rootView;
        return new SearchFilterBinding(firstText, secondText);
    }
}
