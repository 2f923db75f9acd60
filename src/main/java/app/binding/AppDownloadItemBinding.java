/*
 * Holds the views of an app list item: an action button, a download button, two images and two
 * text views under a ConstraintLayout. Besides the public fields, four getters return the same
 * views under other names, so code written against either set of names reaches the same objects.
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

public final class AppDownloadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppDownloadButton downloadButton;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public AppDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppDownloadButton downloadButton,
      @NonNull ImageView primaryImage, @NonNull ImageView secondaryImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.downloadButton = downloadButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** The app card's names for its views (adapter_item_app_company). */
  @NonNull
  public AppDownloadButton getBtnDownload() {
    return downloadButton;
  }

  /**
   * Returns actionButton; there is no second button behind this name.
   */
  @NonNull
  public MaterialButton getBtnCoupon() {
    return actionButton;
  }

  /**
   * Maps to subtitleText, not titleText. titleText has no getter of its own and is reachable only
   * through its field.
   */
  @NonNull
  public TextView getTvPromoTitle() {
    return subtitleText;
  }

  /**
   * Maps to secondaryImage; primaryImage has no getter and is read only through its field.
   */
  @NonNull
  public ImageView getIvPromoAplus() {
    return secondaryImage;
  }

  /**
   * Returns the ConstraintLayout that contains every view listed above.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
