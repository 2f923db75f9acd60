/*
 * Holds an info block with two image-and-text pairs under a ConstraintLayout. Each pair has an
 * AppCompatImageView, an AppCompatTextView title and a plain TextView subtitle, and callers fill
 * the first and second pairs through the matching fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView firstTitle;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final AppCompatTextView secondTitle;

  @NonNull
  public final TextView secondSubtitle;

  /**
   * Stores the seven given views. The parameter order alternates images, then title-and-subtitle
   * pairs, so callers must keep that order when passing views.
   */
  public DetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatTextView firstTitle,
      @NonNull TextView firstSubtitle, @NonNull AppCompatTextView secondTitle,
      @NonNull TextView secondSubtitle) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTitle = firstTitle;
    this.firstSubtitle = firstSubtitle;
    this.secondTitle = secondTitle;
    this.secondSubtitle = secondSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
