/*
 * Groups a LinearLayout root with an icon image, a label text view and a frame container, as
 * passed to the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
  /**
   * Declared as LinearLayout rather than View, so callers can use its layout methods directly;
   * getRoot still returns it as a View.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconRowViewImageView;

  @NonNull
  public final TextView iconRowViewTextView;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Stores references only; nothing is inflated or checked.
   */
  public IconRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconRowViewImageView,
      @NonNull TextView iconRowViewTextView,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.iconRowViewImageView = iconRowViewImageView;
    this.iconRowViewTextView = iconRowViewTextView;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
