/*
 * inflate creates the layout, finds its two required children by id and wraps them with the root
 * ConstraintLayout. The first child that cannot be found stops the build with an exception that
 * names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView text;

    public ButtonTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.button = materialButton;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates adapter_item_profile_not_auth: the profile's sign-in button and agreement text. */
    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated view itself rather than the
        // parent, so it can be cast and searched; attaching is then done by hand. A true
        // attachToParent needs a non-null parent, since addView is called on it directly.
        View view = inflater.inflate(R.layout.adapter_item_profile_not_auth, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id being looked up, so a failed lookup leaves it pointing at the
        // missing view: with btnLogin found but tvAgreement absent, the message names tvAgreement.
        int id = R.id.btnLogin;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.tvAgreement;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The cast assumes the layout's top element is a ConstraintLayout; any other root
                // type throws ClassCastException here.
                return new ButtonTextBinding((ConstraintLayout) view, button, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
