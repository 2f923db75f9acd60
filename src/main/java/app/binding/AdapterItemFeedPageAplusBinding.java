package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the feed's A+ banner card: its subscribe and close buttons, background image and the
 * price after the trial.
 */
public final class AdapterItemFeedPageAplusBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    public AdapterItemFeedPageAplusBinding(@NonNull MaterialCardView root,
                                           @NonNull MaterialButton primaryButton,
                                           @NonNull MaterialButton secondaryButton,
                                           @NonNull ImageView image, @NonNull TextView text) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.image = image;
        this.text = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
