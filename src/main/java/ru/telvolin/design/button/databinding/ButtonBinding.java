package ru.telvolin.design.button.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout_mts_button: the root FrameLayout (also the container), its spinner, and the
 * text container with its text.
 */
public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View progressBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView textView;

    public ButtonBinding(@NonNull FrameLayout rootView, @NonNull View progressBar,
            @NonNull FrameLayout container, @NonNull LinearLayout textContainer,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.container = container;
        this.textContainer = textContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
