/*
 * Describes the navigation step from the subscription pay dialog to the subscription complete
 * dialog, pairing a fixed action ID with a Bundle that holds the completion arguments under the
 * key "args".
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments

data class ActionSubscriptionPayDialogFragmentToSubscriptionCompleteDialog(
    val args: SubscriptionCompleteArguments
) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_subscriptionPayDialogFragment_to_subscriptionCompleteDialog}

    /**
     * A new Bundle is built on every read of this property, so changing one returned Bundle does
     * not change later ones.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // The checks test the declared class, not the instance, so every call takes the same
        // branch. If both interfaces apply, Parcelable is used, and the exception is thrown only
        // when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionCompleteArguments::class.java)) {result.putParcelable("args", this.args as Parcelable)}
        else if (Serializable::class.java.isAssignableFrom(SubscriptionCompleteArguments::class.java)) {result.putSerializable("args", this.args as Serializable)}
        else {throw UnsupportedOperationException(SubscriptionCompleteArguments::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")}
        return result
    }
}
