package ru.telvolin.design.button.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.R;

/** Binding of layout_mts_round_button: the round card with its image, and the label below. */
public final class RoundButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView labelTextView;

    private RoundButtonBinding(@NonNull LinearLayout rootView, @NonNull CardView rootLayout,
            @NonNull ImageView imageView, @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundButtonBinding bind(@NonNull View rootView) {
        return new RoundButtonBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.rootLayout),
                rootView.findViewById(R.id.imageView),
                rootView.findViewById(R.id.labelTextView));
    }
}
