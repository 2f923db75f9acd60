/*
 * Builds a binding for adapter_item_settings_selection, whose constraint-layout root holds three
 * text views. inflate creates the tree and passes it to bind, which checks each child and builds
 * the binding. bind can also be called on a view inflated elsewhere, and the constructor takes
 * views already in hand.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    public ThreeTextsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText
    ) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThreeTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params without attaching. The root
        // is added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_settings_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind gives inflate the same id checks as direct binding.
        return bind(root);
    }

    /** Finds the views of adapter_item_settings_selection by id; the first one missing throws. */
    @NonNull
    public static ThreeTextsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tvDescription, tvName, tvValue, and id is set before each so the message
        // names the one that failed. For example, a layout with tvDescription and tvName but no
        // tvValue throws naming tvValue.
        id = R.id.tvDescription;
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvName;
        AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvValue;
        AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
        if (tvValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // tvDescription becomes firstText, tvName becomes secondText and tvValue becomes
        // thirdText. The root cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return new ThreeTextsBinding((ConstraintLayout) rootView, tvDescription, tvName, tvValue);
    }
}
