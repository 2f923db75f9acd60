/*
 * Keeps direct references to the views of one panel layout rooted at a ConstraintLayout: three
 * material buttons, one icon image and four text views. Every field is final and set once by the
 * constructor, so a panel keeps pointing at the same view objects for its whole life. Callers read
 * these fields instead of looking up each view by ID again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * Takes views the caller has already found. Nothing here checks that they are children of
   * rootView, so the caller must pass views from the same inflated layout.
   */
  public ActionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView firstText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconImage = iconImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstText = firstText;
  }

  /**
   * Returns the ConstraintLayout that holds the other views, so callers can attach, show or hide
   * the whole panel through one view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
