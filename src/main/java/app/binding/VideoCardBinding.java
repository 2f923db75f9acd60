/*
 * Holds a video card: a MaterialCardView with a thumbnail, a title and a media3 PlayerView, all
 * inside a ConstraintLayout root. The references are final and set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class VideoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The media3 PlayerView displays nothing until a player is attached to it. The thumbnail can
   * serve as the image shown in the meantime.
   */
  @NonNull
  public final PlayerView playerView;

  public VideoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView thumbnailImage,
      @NonNull AppCompatTextView titleText, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
