/*
 * Builds the binding for a profile parameter row. inflate inflates the layout, looks up six
 * children by id in a fixed order and wraps them with the root ConstraintLayout. The nested checks
 * stop at the first child that is not found, and the id left in the id variable names it in the
 * thrown exception. The constructor can also be called directly with views found some other way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    public ItemDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton materialButton, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.button = materialButton;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.priceText = appCompatTextView3;
        this.ratingText = appCompatTextView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates adapter_item_profile_param: a profile row's icon, title, description, value, badge and right button. */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the call returns the row itself rather than the
        // parent. When attachToParent is true the row is added by hand, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.adapter_item_profile_param, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so at the throw it holds the first missing child:
        // with ivIcon and ivIconRight present but tvTitle absent, the message names tvTitle.
        int id = R.id.ivIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.ivIconRight;
            // The result type is inferred as MaterialButton, so a view of another class under
            // ivIconRight fails with ClassCastException at this assignment rather than coming back
            // null.
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.tvTitle;
                AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.tvDescription;
                    AppCompatTextView description = ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.tvValue;
                        AppCompatTextView value = ViewBindings.findChildViewById(view, id);
                        if (value != null) {
                            id = R.id.tvBadge;
                            AppCompatTextView badge = ViewBindings.findChildViewById(view, id);
                            if (badge != null) {
                                // Field names differ from the ids. By constructor position,
                                // tvDescription becomes subtitleText, tvValue becomes priceText
                                // and tvBadge becomes ratingText.
                                return new ItemDetailBinding((ConstraintLayout) view, icon, button, title, description, value, badge);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
