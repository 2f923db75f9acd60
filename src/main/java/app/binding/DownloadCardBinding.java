package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;

/**
 * Exposes the card root and its download button as fields. Both are final and assigned once in the
 * constructor.
 */
public final class DownloadCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppDownloadButton downloadButton;

  public DownloadCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull AppDownloadButton downloadButton,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatTextView titleText,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
  }

  /**
   * Returns the card itself, typed as plain View, not the download button.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
