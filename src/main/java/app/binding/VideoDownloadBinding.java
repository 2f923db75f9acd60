/*
 * Gathers the views of a screen combining a media3 PlayerView, an action MaterialButton, an
 * AppDownloadButton, images and two text views into final, typed fields. getRoot returns the outer
 * ConstraintLayout. The class does no inflation or lookup, so the caller locates every view and
 * passes them in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

public final class VideoDownloadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppDownloadButton downloadButton;

    /**
     * A second ConstraintLayout distinct from root; changing its visibility affects only its own
     * children, while root stays attached.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Typed as a plain ImageView, unlike iconView and badgeView, which are AppCompatImageView.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageView badgeView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Holds only the view; attaching or releasing a player is left to whoever uses this binding.
     */
    @NonNull
    public final PlayerView playerView;

    /**
     * Three image parameters and two text parameters share types, so a swapped argument compiles
     * but binds the wrong view.
     */
    public VideoDownloadBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull AppDownloadButton downloadButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconView,
            @NonNull ImageView imageView,
            @NonNull AppCompatImageView badgeView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull PlayerView playerView
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.downloadButton = downloadButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
