/*
 * Inflates the cell layout into the given parent and binds nine of its views: title, subtitle,
 * caption, master-account and right-side texts, left image, right icon, bottom-right badge image
 * and a progress bar, with parent as root. inflate checks twelve ids in order and throws on the
 * first absent one with its resource name. The barrier, the text container and the image container
 * must be present to pass this check but are not kept.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.jalnotro.R;

public final class CellBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * A ShapeableImageView rather than a plain ImageView, so Material shape styling can be applied
   * to this badge.
   */
  @NonNull
  public final ShapeableImageView imageViewBottomRightBadgeImage;

  @NonNull
  public final ImageView imageViewRightIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewMasterAccount;

  @NonNull
  public final TextView textViewRightText;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView imageViewLeftImage;

  /**
   * Several arguments share a type, so swapping two TextView arguments still compiles but binds
   * the wrong views.
   */
  public CellBinding(@NonNull View rootView,
      @NonNull ShapeableImageView imageViewBottomRightBadgeImage,
      @NonNull ImageView imageViewRightIcon,
      @NonNull ProgressBar progressBar,
      @NonNull TextView textViewCaption,
      @NonNull TextView textViewMasterAccount,
      @NonNull TextView textViewRightText,
      @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle,
      @NonNull ImageView imageViewLeftImage) {
    this.rootView = rootView;
    this.imageViewBottomRightBadgeImage = imageViewBottomRightBadgeImage;
    this.imageViewRightIcon = imageViewRightIcon;
    this.progressBar = progressBar;
    this.textViewCaption = textViewCaption;
    this.textViewMasterAccount = textViewMasterAccount;
    this.textViewRightText = textViewRightText;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
    this.imageViewLeftImage = imageViewLeftImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent leaves nothing attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go under parent; the lookups below search there, and parent becomes the root.
    inflater.inflate(R.layout.mts_pay_sdk_uikit_cell, parent);
    int id;
    // id is set before each lookup, so a break leaves it at the failing id; if all twelve resolve,
    // the block returns and the throw below is never reached.
    missingId: {
      // This order decides which id is reported when several views are absent: the earliest in the
      // sequence wins, so a layout lacking both caption and title reports caption.
      id = R.id.mtsPaySdkUiKitCellBarrierRightContent;
      Barrier barrierRightContent = ViewBindings.findChildViewById(parent, id);
      if (barrierRightContent == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellContainerText;
      LinearLayout containerText = ViewBindings.findChildViewById(parent, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellImageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(parent, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellImageViewBottomRightBadgeImage;
      // The cast to ShapeableImageView happens at assignment, so a plain ImageView under this id
      // throws ClassCastException rather than the missing-view error.
      ShapeableImageView imageViewBottomRightBadgeImage = ViewBindings.findChildViewById(parent, id);
      if (imageViewBottomRightBadgeImage == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellImageViewRightIcon;
      ImageView imageViewRightIcon = ViewBindings.findChildViewById(parent, id);
      if (imageViewRightIcon == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(parent, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellTextViewCaption;
      TextView textViewCaption = ViewBindings.findChildViewById(parent, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellTextViewMasterAccount;
      TextView textViewMasterAccount = ViewBindings.findChildViewById(parent, id);
      if (textViewMasterAccount == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellTextViewRightText;
      TextView textViewRightText = ViewBindings.findChildViewById(parent, id);
      if (textViewRightText == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellTextViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(parent, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCellTextViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(parent, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUikitCellImageViewLeftImage;
      ImageView imageViewLeftImage = ViewBindings.findChildViewById(parent, id);
      if (imageViewLeftImage == null) {
        break missingId;
      }

      // The constructor order follows the lookup order, except that the three presence-only views
      // are skipped.
      return new CellBinding(parent, imageViewBottomRightBadgeImage,
          imageViewRightIcon, progressBar,
          textViewCaption, textViewMasterAccount,
          textViewRightText, textViewSubTitle,
          textViewTitle, imageViewLeftImage);
    }
    // Reached only through a break; the resource name is resolved from parent's resources.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
