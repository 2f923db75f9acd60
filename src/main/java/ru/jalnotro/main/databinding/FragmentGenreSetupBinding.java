package ru.jalnotro.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.jalnotro.R;

/** Binding of fragment_genre_setup: the animation that shows the setup's progress. */
public final class FragmentGenreSetupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LottieAnimationView lavLoader;

    private FragmentGenreSetupBinding(@NonNull FrameLayout root, @NonNull LottieAnimationView lavLoader) {
        this.root = root;
        this.lavLoader = lavLoader;
    }

    @NonNull
    public static FragmentGenreSetupBinding bind(@NonNull View rootView) {
        LottieAnimationView lavLoader = ViewBindings.findChildViewById(rootView, R.id.lavLoader);
        if (lavLoader == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.lavLoader));
        }
        return new FragmentGenreSetupBinding((FrameLayout) rootView, lavLoader);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
