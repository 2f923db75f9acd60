/*
 * Inflates the cashback panel layout into the given parent and binds a balance badge, two custom
 * cashback buttons, and a description icon and text, with the parent as root. inflate checks eight
 * ids in a fixed order and stops at the first absent one, throwing with its resource name. Three
 * of the checked views are only verified and never stored, so the layout must still contain them
 * or binding fails.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;
import ru.telvolin.paysdkuikit.cashback.MtsPaySdkUiKitCashbackButton;

public final class CashbackViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView badgeBalance;

  /**
   * A custom button view type; the generic lookup below casts to it, so a view of another class
   * under this id fails with a ClassCastException.
   */
  @NonNull
  public final MtsPaySdkUiKitCashbackButton buttonCharging;

  @NonNull
  public final MtsPaySdkUiKitCashbackButton buttonWithdrawal;

  @NonNull
  public final ImageView imageViewDescriptionIcon;

  @NonNull
  public final TextView textViewDescription;

  public CashbackViewBinding(@NonNull View rootView,
      @NonNull TextView badgeBalance,
      @NonNull MtsPaySdkUiKitCashbackButton buttonCharging,
      @NonNull MtsPaySdkUiKitCashbackButton buttonWithdrawal,
      @NonNull ImageView imageViewDescriptionIcon,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.badgeBalance = badgeBalance;
    this.buttonCharging = buttonCharging;
    this.buttonWithdrawal = buttonWithdrawal;
    this.imageViewDescriptionIcon = imageViewDescriptionIcon;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail here before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views under parent, so every lookup below searches parent.
    inflater.inflate(R.layout.mts_pay_sdk_uikit_cashback_view, parent);
    int id;
    missingId: {
      // labelBalance, and later title and containerButtons, are looked up only to confirm that
      // they exist; none of them reaches the constructor.
      id = R.id.mtsPaySdkUiKitCashBackLabelBalance;
      TextView labelBalance = ViewBindings.findChildViewById(parent, id);
      if (labelBalance == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashBackTitle;
      TextView title = ViewBindings.findChildViewById(parent, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackBadgeBalance;
      TextView badgeBalance = ViewBindings.findChildViewById(parent, id);
      if (badgeBalance == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackButtonCharging;
      MtsPaySdkUiKitCashbackButton buttonCharging = ViewBindings.findChildViewById(parent, id);
      if (buttonCharging == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackButtonWithdrawal;
      MtsPaySdkUiKitCashbackButton buttonWithdrawal = ViewBindings.findChildViewById(parent, id);
      if (buttonWithdrawal == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackContainerButtons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(parent, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackImageViewDescriptionIcon;
      ImageView imageViewDescriptionIcon = ViewBindings.findChildViewById(parent, id);
      if (imageViewDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.mtsPaySdkUiKitCashbackTextViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(parent, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The root is parent itself, so getRoot returns the container the caller passed in.
      return new CashbackViewBinding(parent, badgeBalance,
          buttonCharging, buttonWithdrawal,
          imageViewDescriptionIcon,
          textViewDescription);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into a readable name
    // for the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
