/*
 * Holds direct references to a card's views: an icon, three text lines, a MaterialButton and an
 * AppDownloadButton under a ConstraintLayout root. The class has no inflate or bind method, so
 * whoever builds it passes views already found, and getRoot hands back the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

public final class AppButtonCardBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppDownloadButton downloadButton;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments are positional and run in a different order from the fields. The three TextViews
     * map in turn to titleText, subtitleText and extraText, so swapping two at a call site swaps
     * what each field shows.
     */
    public AppButtonCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull AppDownloadButton appDownloadButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.button = materialButton;
        this.downloadButton = appDownloadButton;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.extraText = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
