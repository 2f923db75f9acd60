package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with one MaterialButton and two TextViews; the texts share a type, so swapping
 * them in the constructor compiles.
 */
public final class ButtonTextPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public ButtonTextPairBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MaterialButton button,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root.
        return rootLayout;
    }

}
