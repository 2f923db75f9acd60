/*
 * Rebuilds the dialog's navigation arguments from a Bundle. fromBundle requires an "args" entry,
 * checks that the argument type can be stored in a bundle, and wraps the value in the data class.
 */
package ru.jalnotro.main.feature.coupons.instruction.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import ru.jalnotro.main.feature.coupons.instruction.presentation.entity.CouponInstructionArguments

data class CouponInstructionDialogArgs(
    val args: CouponInstructionArguments
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponInstructionDialogArgs {
            // The class loader is set first so the stored Parcelable value can be unpacked with
            // this app's classes.
            bundle.classLoader = CouponInstructionDialogArgs::class.java.classLoader
            val args : CouponInstructionArguments?
            if (bundle.containsKey("args")) {
                // The check is on the declared class, not the stored value, so it passes or fails
                // the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(CouponInstructionArguments::class.java) ||
                    Serializable::class.java.isAssignableFrom(CouponInstructionArguments::class.java)) {
                    // A key that is present but holds null is rejected, since args is non-null.
                    args = bundle.get("args") as CouponInstructionArguments?
                    if (args == null) {
                        throw IllegalArgumentException(
                            "Argument \"args\" is marked as non-null but was passed a null value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(CouponInstructionArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key throws because there is no default value to fall back on.
                throw IllegalArgumentException("Required argument \"args\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return CouponInstructionDialogArgs(args)
        }
    }
}
