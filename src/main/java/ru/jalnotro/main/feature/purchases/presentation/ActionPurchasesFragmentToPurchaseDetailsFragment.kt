/*
 * Describes the navigation from the purchases screen to purchase details, carrying the details
 * arguments in a Bundle under the key "args", which the receiving side must read with that same
 * key.
 */
package ru.jalnotro.main.feature.purchases.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments

data class ActionPurchasesFragmentToPurchaseDetailsFragment(
    val args: PurchaseDetailsFragmentArguments
) : NavDirections {

    /**
     * Resource id of the navigation action that this object stands for when passed to navigation.
     */
    override val actionId: Int = R.id.action_purchasesFragment_to_purchaseDetailsFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so the args are packed again each
            // time.
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(PurchaseDetailsFragmentArguments::class.java)) {
                result.putParcelable("args", args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PurchaseDetailsFragmentArguments::class.java)) {
                result.putSerializable("args", args as Serializable)
            } else {
                throw UnsupportedOperationException(PurchaseDetailsFragmentArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
