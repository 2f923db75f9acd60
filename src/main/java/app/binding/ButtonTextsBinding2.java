package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a button with title and subtitle text in a LinearLayout root. getRoot returns that layout,
 * not the button.
 */
public final class ButtonTextsBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ButtonTextsBinding2(
            @NonNull LinearLayout root,
            @NonNull MaterialButton button,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
