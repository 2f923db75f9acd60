/*
 * Describes the navigation action from the my-apps main screen to the ask-delete-update dialog. It
 * packs its single argument into a Bundle under the key "args" and supplies the action ID that the
 * NavController resolves.
 */
package ru.jalnotro.main.feature.myapps.main.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity.AskDeleteUpdateArguments

data class ActionMyAppsMainFragmentToAskDeleteUpdateDialog(
        val args: AskDeleteUpdateArguments
) : NavDirections {
        override val arguments: Bundle
                get() {
                        val result = Bundle()
                        // The branch is chosen from the declared class, not the instance, and
                        // Parcelable is tried first, so a type that is both is stored as
                        // Parcelable.
                        if (Parcelable::class.java.isAssignableFrom(AskDeleteUpdateArguments::class.java)) {
                                result.putParcelable("args", this.args as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(AskDeleteUpdateArguments::class.java)) {
                                result.putSerializable("args", this.args as Serializable)
                        } else {
                                throw UnsupportedOperationException(AskDeleteUpdateArguments::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        return result
                }

        override val actionId: Int = R.id.action_myAppsMainFragment_to_askDeleteUpdateDialog
}
