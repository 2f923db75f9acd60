package ru.jalnotro.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.chips.FlexChipGroup;
import ru.jalnotro.views.presentation.views.warning.WarningView;

/** Binding of fragment_genre_selector: close, the category chips, loader, warning and Continue. */
public final class FragmentGenreSelectorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FlexChipGroup cgCategories;
    @NonNull
    public final LottieAnimationView lavLoader;
    @NonNull
    public final WarningView wvContent;
    @NonNull
    public final MaterialButton btnContinue;

    private FragmentGenreSelectorBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
            @NonNull FlexChipGroup cgCategories, @NonNull LottieAnimationView lavLoader,
            @NonNull WarningView wvContent, @NonNull MaterialButton btnContinue) {
        this.root = root;
        this.ivClose = ivClose;
        this.cgCategories = cgCategories;
        this.lavLoader = lavLoader;
        this.wvContent = wvContent;
        this.btnContinue = btnContinue;
    }

    /** The first view of the layout that is missing is named in the exception. */
    @NonNull
    public static FragmentGenreSelectorBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.ivClose, R.id.cgCategories, R.id.lavLoader, R.id.wvContent, R.id.btnContinue};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentGenreSelectorBinding((ConstraintLayout) rootView, (ImageView) views[0],
                (FlexChipGroup) views[1], (LottieAnimationView) views[2], (WarningView) views[3],
                (MaterialButton) views[4]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
