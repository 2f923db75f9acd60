/*
 * Rebuilds the warning dialog's navigation arguments from a Bundle and wraps them in a NavArgs
 * data class. It requires a non-null WarningContentDialogArguments stored under the key "args".
 * fromBundle throws IllegalArgumentException rather than return a partial result.
 */
package ru.jalnotro.main.common.presentation.dialogs.warning.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.jalnotro.main.common.presentation.dialogs.warning.presentation.entity.WarningContentDialogArguments

data class WarningContentDialogArgs(
    val args: WarningContentDialogArguments
) : NavArgs {

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WarningContentDialogArgs {
            // Sets the class loader before any read, so the Parcelable stored under "args" can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(WarningContentDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            val args: WarningContentDialogArguments?
            if (Parcelable::class.java.isAssignableFrom(WarningContentDialogArguments::class.java) ||
                Serializable::class.java.isAssignableFrom(WarningContentDialogArguments::class.java)
            ) {
                // bundle.get returns null when the value was stored as null, so the cast is to a
                // nullable type and null is checked below.
                args = bundle.get("args") as WarningContentDialogArguments?
            } else {
                throw UnsupportedOperationException(
                    WarningContentDialogArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here.
            if (args == null) {
                throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
            }
            return WarningContentDialogArgs(args)
        }
    }
}
