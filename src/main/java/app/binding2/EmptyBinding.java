/*
 * Holds the root FrameLayout of an empty-state view as a binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The image and text arguments are accepted but not stored; reach them through rootView.
   */
  public EmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageEmpty,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
