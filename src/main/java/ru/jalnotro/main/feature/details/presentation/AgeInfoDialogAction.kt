/*
 * Navigation action from the details screen to the age info dialog, carrying AgeInfoArguments
 * under the "args" key.
 */
package ru.jalnotro.main.feature.details.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.dialogs.age.info.entity.AgeInfoArguments

data class AgeInfoDialogAction(
    val args: AgeInfoArguments
) : NavDirections {
    override val actionId = R.id.action_detailsFragment_to_ageInfoDialog
    /**
     * A new Bundle is built each time arguments is read.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The branch depends on the declared class of AgeInfoArguments, not on the value.
            // Parcelable wins over Serializable, and a class that is neither makes reading
            // arguments throw.
            when {
                Parcelable::class.java.isAssignableFrom(AgeInfoArguments::class.java) -> {
                    putParcelable("args", args as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(AgeInfoArguments::class.java) -> {
                    putSerializable("args", args as Serializable)
                }

                else -> {
                    throw UnsupportedOperationException(
                        "${AgeInfoArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
        }

    override fun toString(): String = "ActionDetailsFragmentToAgeInfoDialog(args=$args)"
}
