/*
 * Binds an already-inflated view holding two buttons, an icon and four text views to typed fields.
 * There is no inflate method, so a caller inflates the layout first and passes its root to bind.
 * bind looks up each child in a fixed order and stops at the first missing one, so a returned
 * binding never holds a null view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DetailActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * The constructor performs no checks; only bind guarantees the views really exist in the
     * layout.
     */
    public DetailActionsBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView footerText
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Finds the views of dialog_subscription_flow_complete by id; the first one missing throws. */
    @NonNull
    public static DetailActionsBinding bind(@NonNull View rootView) {
        // id holds the id currently being checked, so every thrown message names that id as a
        // package:type/entry resource name.
        int id;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
        // view with a matching id but a different class would fail at the assignment with
        // ClassCastException rather than returning null.
        id = R.id.btnAction;
        MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Lookups run in field order, so if both btnClose and ivIcon are missing, the message
        // names btnClose and ivIcon is never checked.
        id = R.id.btnClose;
        MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivIcon;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvSubtitle;
        AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvDescription;
        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvDisclaimer;
        AppCompatTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
        if (tvDisclaimer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Mapping by position: btnAction becomes firstButton, btnClose secondButton, ivIcon
        // iconView, tvTitle titleText, tvSubtitle subtitleText, tvDescription detailText and
        // tvDisclaimer footerText. The cast requires the layout root to be a ConstraintLayout.
        return new DetailActionsBinding((ConstraintLayout) rootView, btnAction, btnClose, ivIcon, tvTitle, tvSubtitle, tvDescription, tvDisclaimer);
    }
}
