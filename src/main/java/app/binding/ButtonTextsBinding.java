/*
 * Builds a binding for the adapter_item_my_apps_summary layout, whose constraint-layout root holds
 * an action button and two text views. inflate creates the view tree and hands it to bind, which
 * checks each child and builds the binding. A view inflated elsewhere can be bound by calling bind
 * alone, and the constructor takes views the caller already holds.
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

import com.google.android.material.button.MaterialButton;

public final class ButtonTextsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public ButtonTextsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent and false lets the parent supply the root's layout params
        // without adding it. The root is then added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_my_apps_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Routing through bind gives both entry points the same id checks.
        return bind(root);
    }

    /** Finds the views of adapter_item_my_apps_summary by id; the first one missing throws. */
    @NonNull
    public static ButtonTextsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bAction, tvBadge, tvText, and id is set before each so the message names the
        // view that failed. For example, a layout with bAction but no tvBadge throws naming
        // tvBadge.
        id = R.id.bAction;
        MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
        if (bAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvBadge;
        AppCompatTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvText;
        AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException. tvBadge becomes firstText and tvText becomes secondText.
        return new ButtonTextsBinding((ConstraintLayout) rootView, bAction, tvBadge, tvText);
    }
}
