/*
 * Holds the views of a card made up of one material button, two text views and a divider. The
 * views are set once through the constructor and read through final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  public CardButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull View divider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
  }

  /**
   * Returns the MaterialCardView that contains the button, both texts and the divider.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
