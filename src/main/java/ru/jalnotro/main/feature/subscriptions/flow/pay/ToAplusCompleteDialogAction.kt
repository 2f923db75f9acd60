/*
 * Navigation directions from the subscription pay dialog to the A-plus complete dialog. The args
 * travel in a Bundle under the key "args", and the destination must read them under that same key.
 * Equality and hash depend only on args, so two actions with equal args count as the same.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ru.jalnotro.R
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import java.io.Serializable

class ToAplusCompleteDialogAction(
    val args: APlusPromoDialogArgs,
) : NavDirections {

    override val actionId: Int = R.id.action_subscriptionPayDialogFragment_to_aplusCompleteDialog

    /**
     * A new Bundle is built on every access. Parcelable is checked before Serializable, so a type
     * that implements both is stored as Parcelable. A type that implements neither makes this
     * getter throw.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(APlusPromoDialogArgs::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else {
                if (Serializable::class.java.isAssignableFrom(APlusPromoDialogArgs::class.java)) {
                    result.putSerializable("args", this.args as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        APlusPromoDialogArgs::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so an instance of a subclass is never equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as ToAplusCompleteDialogAction
        if (args != that.args) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionSubscriptionPayDialogFragmentToAplusCompleteDialog(" +
                "args=" + args +
                ')'
    }

}
