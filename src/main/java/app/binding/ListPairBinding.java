/*
 * inflate inflates a collection row, looks up a button, two RecyclerViews and two TextViews under
 * the ConstraintLayout root, and hands them to the constructor. The five lookups are written
 * inline as constructor arguments, in the constructor's parameter order, and the inflated root
 * becomes root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;

public final class ListPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView secondText;

    public ListPairBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.button = materialButton;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The feed's apps collection row: its label, title, filter strip, pages and see-all button. */
    @NonNull
    public static ListPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the call returns the row itself; a true
        // attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_feed_page_apps_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findChildViewById call takes its result type from the matching parameter, so the
        // ids must resolve, in turn, to a MaterialButton, two RecyclerViews and two TextViews, or
        // a ClassCastException follows. firstList and secondList must stay in this order.
        return new ListPairBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.button), ViewBindings.findChildViewById(root, R.id.firstList),
                ViewBindings.findChildViewById(root, R.id.secondList), ViewBindings.findChildViewById(root, R.id.firstText),
                ViewBindings.findChildViewById(root, R.id.secondText));
    }
}
