/*
 * Rebuilds the ask-login dialog's navigation arguments from a Bundle by reading the single
 * required AskLoginDialogArguments stored under the key "args".
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

public data class AskLoginDialogArgs(
  public val args: AskLoginDialogArguments,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AskLoginDialogArgs {
      // The class loader is set before reading so that the Bundle can unmarshal the custom
      // Parcelable class when get is called.
      bundle.classLoader = AskLoginDialogArgs::class.java.classLoader
      val __args : AskLoginDialogArguments?
      if (bundle.containsKey("args")) {
        if (Parcelable::class.java.isAssignableFrom(AskLoginDialogArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(AskLoginDialogArguments::class.java)) {
          __args = bundle.get("args") as AskLoginDialogArguments?
          if (__args == null) {
            throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(AskLoginDialogArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return AskLoginDialogArgs(__args)
    }
  }
}
