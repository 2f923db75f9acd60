package ru.telvolin.design.button.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.R;

/** Binding of layout_mts_icon_button: the icon's frame with its image, and the label below. */
public final class IconButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView label;

    private IconButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rootLayout,
            @NonNull ImageView imageView, @NonNull TextView label) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconButtonBinding bind(@NonNull View rootView) {
        return new IconButtonBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.rootLayout),
                rootView.findViewById(R.id.imageView),
                rootView.findViewById(R.id.label));
    }
}
