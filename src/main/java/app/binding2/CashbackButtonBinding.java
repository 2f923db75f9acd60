/*
 * Inflates the button layout straight into the given parent and binds its two text views, with the
 * parent itself as the binding's root. If either view is absent, inflate throws instead of
 * returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;

public final class CashbackButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewText;

  public CashbackButtonBinding(@NonNull View rootView,
      @NonNull TextView textViewAmount,
      @NonNull TextView textViewText) {
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewText = textViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent, so the lookups below search
    // parent rather than a returned view.
    inflater.inflate(R.layout.mts_pay_sdk_uikit_cashback_button, parent);
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found; for
    // example, a present amount view and an absent text view leave id at the text id.
    missingId: {
      id = R.id.mtsPaySdkUiKitCashbackButtonTextViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(parent, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackButtonTextViewText;
      TextView textViewText = ViewBindings.findChildViewById(parent, id);
      if (textViewText == null) {
        break missingId;
      }

      return new CashbackButtonBinding(parent, textViewAmount, textViewText);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
