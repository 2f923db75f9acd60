package ru.jalnotro.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jalnotro.R;

/** Binding of fragment_welcome: its Continue button. */
public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton btnContinue;

    private FragmentWelcomeBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnContinue) {
        this.root = root;
        this.btnContinue = btnContinue;
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
        if (btnContinue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.btnContinue));
        }
        return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnContinue);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
