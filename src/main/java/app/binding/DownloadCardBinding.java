/*
 * Inflates and checks an article card under a MaterialCardView root. The static inflate method
 * inflates the layout, optionally adds it to a parent, and then requires nine child views by ID.
 * Only the card root and the download button are kept as fields. The other views serve to confirm
 * that the layout has them and are handed to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

public final class DownloadCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppDownloadButton downloadButton;

  /**
   * Of the eleven parameters, only rootView and downloadButton are stored. The remaining views are
   * reachable only by looking them up again from rootView.
   */
  public DownloadCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull AppDownloadButton downloadButton,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatTextView titleText,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
  }

  /** Inflates the feed's article card (adapter_item_feed_page_article) into parent. */
  @NonNull
  public static DownloadCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the card itself and not the parent.
    // The optional attach is then done by hand just below.
    View view = inflater.inflate(R.layout.adapter_item_feed_page_article, parent, false);
    // Skips the add when parent is null, so a caller can pass null with attachToParent true
    // without any effect.
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    // The position of each ID must match the cast used at the same index below. For example, index
    // 1 is R.id.btnDownload and is cast to AppDownloadButton.
    int[] ids = {R.id.btnCoupon, R.id.btnDownload, R.id.icLogo, R.id.ivThumbnail, R.id.tvTitle,
        R.id.tvCategory, R.id.tvDescription, R.id.tvAppTitle, R.id.divider};
    View[] views = new View[ids.length];
    // Stops at the first ID that is not found. If btnCoupon and tvTitle are both absent, only
    // btnCoupon is named in the exception.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // The same card object is passed both as the root and as the cardView argument.
    MaterialCardView card = (MaterialCardView) view;
    return new DownloadCardBinding(card, (MaterialButton) views[0], (AppDownloadButton) views[1], card,
        (AppCompatImageView) views[2], (AppCompatImageView) views[3], (AppCompatTextView) views[4],
        (TextView) views[5], (TextView) views[6], (TextView) views[7], views[8]);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
