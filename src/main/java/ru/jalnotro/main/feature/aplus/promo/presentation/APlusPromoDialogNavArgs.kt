/*
 * Holds the dialog's single required argument and rebuilds it from a Bundle entry under the key
 * "args". fromBundle checks in turn that the key is present, that the argument type is Parcelable
 * or Serializable, and that the stored value is not null, and it throws a separate exception for
 * each failed check.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs

public data class APlusPromoDialogNavArgs(
  public val args: APlusPromoDialogArgs,
) : NavArgs {
  /**
   * The text names APlusPromoDialogArgs, not this wrapper class.
   */
  public override fun toString(): String = "APlusPromoDialogArgs(args=$args)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): APlusPromoDialogNavArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes.
      bundle.classLoader = APlusPromoDialogNavArgs::class.java.classLoader
      if (!bundle.containsKey("args")) {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      val __args : APlusPromoDialogArgs?
      if (Parcelable::class.java.isAssignableFrom(APlusPromoDialogArgs::class.java) ||
          Serializable::class.java.isAssignableFrom(APlusPromoDialogArgs::class.java)) {
        // A stored value of another type fails this cast with ClassCastException.
        __args = bundle.get("args") as APlusPromoDialogArgs?
      } else {
        throw UnsupportedOperationException(APlusPromoDialogArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but maps to null passes the containsKey check, so it is rejected
      // here.
      if (__args == null) {
        throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
      }
      return APlusPromoDialogNavArgs(__args)
    }
  }
}
