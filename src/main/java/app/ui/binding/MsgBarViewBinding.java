/*
 * View binding for a bar with an image, title and subtitle texts and an action button, all reached
 * through public fields beside the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class MsgBarViewBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Title comes before subtitle in the parameters, and both are TextViews, so a swap compiles
     * but shows each text in the other's place.
     */
    public MsgBarViewBinding(@NonNull View root, @NonNull MaterialButton actionButton, @NonNull ImageView image,
                             @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
