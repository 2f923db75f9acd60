package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the constructor builds this binding. The caller supplies all five views, and none are
 * looked up or checked here.
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View dividerFrame;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final LinearLayout frameLayoutContainerLayout;

  @NonNull
  public final TextView frameLayoutTextView;

  public FrameBinding(@NonNull FrameLayout rootView, @NonNull View dividerFrame,
      @NonNull FrameLayout frameLayoutContainer,
      @NonNull LinearLayout frameLayoutContainerLayout,
      @NonNull TextView frameLayoutTextView) {
    // The views are stored as given. Nothing checks that they are non-null or inside rootView.
    this.rootView = rootView;
    this.dividerFrame = dividerFrame;
    this.frameLayoutContainer = frameLayoutContainer;
    this.frameLayoutContainerLayout = frameLayoutContainerLayout;
    this.frameLayoutTextView = frameLayoutTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The FrameLayout is returned typed as View, as ViewBinding requires.
    return rootView;
  }
}
