/*
 * Holds a list item that places a ComposeView next to a TextView inside a ConstraintLayout, so the
 * item can mix Compose content with a classic text view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Shows nothing until Compose content is set on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView;

  public ComposeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
