/*
 * Holds the views of a progress state: a circular indicator, a custom rectangular progress view,
 * an icon, a title, a subtitle, an action button and a constraint Group. The root is typed only as
 * View. Every reference is final and set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.rectprogress.RectProgress;

public final class ProgressStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once, so hiding
   * it hides its members together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RectProgress rectProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the eight given views. The caller must pass views from the same inflated layout as
   * rootView.
   */
  public ProgressStateBinding(@NonNull View rootView, @NonNull MaterialButton actionButton,
      @NonNull Group group, @NonNull ImageView iconImage,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RectProgress rectProgress,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.group = group;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.rectProgress = rectProgress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the root as a plain View, so callers cannot count on a particular layout type without
   * a cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
