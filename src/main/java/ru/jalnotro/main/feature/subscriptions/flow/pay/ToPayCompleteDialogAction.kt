/*
 * Navigation directions from the subscription pay dialog to the pay complete dialog, carrying
 * PayCompleteArgs in a Bundle under the key "args". The action id is fixed, so these directions
 * always take that one graph action.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ru.jalnotro.R
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteArgs
import java.io.Serializable

class ToPayCompleteDialogAction(
    val args: PayCompleteArgs,
) : NavDirections {

    override val actionId: Int = R.id.action_subscriptionPayDialogFragment_to_payCompleteDialog

    /**
     * A new Bundle is made on each read. Parcelable wins over Serializable, and a type with
     * neither throws UnsupportedOperationException when the bundle is read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PayCompleteArgs::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PayCompleteArgs::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PayCompleteArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    /**
     * Compares the exact runtime class and then args, which matches hashCode because that uses
     * args alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as ToPayCompleteDialogAction
        if (args != that.args) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionSubscriptionPayDialogFragmentToPayCompleteDialog(" +
                "args=" + args +
                ')'
    }

}
