package ru.jalnotro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jalnotro.R;

/** Views of layout dialog_request_ads_notification_permission: the disclaimer and the close, allow and later buttons. */
public final class DialogRequestAdsNotificationPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final TextView tvDisclaimer;
    @NonNull
    public final MaterialButton btnAllow;
    @NonNull
    public final MaterialButton btnLater;

    public DialogRequestAdsNotificationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose,
            @NonNull TextView tvDisclaimer, @NonNull MaterialButton btnAllow, @NonNull MaterialButton btnLater) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvDisclaimer = tvDisclaimer;
        this.btnAllow = btnAllow;
        this.btnLater = btnLater;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRequestAdsNotificationPermissionBinding bind(@NonNull View rootView) {
        int id = R.id.btnClose;
        MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.tvDisclaimer;
            TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer != null) {
                id = R.id.btnAllow;
                MaterialButton btnAllow = ViewBindings.findChildViewById(rootView, id);
                if (btnAllow != null) {
                    id = R.id.btnLater;
                    MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
                    if (btnLater != null) {
                        return new DialogRequestAdsNotificationPermissionBinding((ConstraintLayout) rootView, btnClose,
                                tvDisclaimer, btnAllow, btnLater);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
