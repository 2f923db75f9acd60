/*
 * Groups a FrameLayout root with its progress indicator, inner frame container, text container and
 * text view, all supplied by the caller.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView textView;

  /**
   * Stores the arguments as given, with no lookup or checking.
   */
  public FrameBinding(@NonNull FrameLayout rootView, @NonNull View progressBar,
      @NonNull FrameLayout containerFrame,
      @NonNull LinearLayout textContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.containerFrame = containerFrame;
    this.textContainer = textContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
