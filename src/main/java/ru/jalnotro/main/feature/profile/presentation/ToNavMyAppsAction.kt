/*
 * Describes the navigation step from the profile screen to my apps, carrying one argument object
 * under the "args" key. Two instances are equal, and hash alike, when their arguments are equal.
 */
package ru.jalnotro.main.feature.profile.presentation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import androidx.navigation.NavDirections

class ToNavMyAppsAction(args: MyAppsMainFragmentArguments.Updates) : NavDirections {

    /**
     * The constructor accepts only the Updates case, but the property is typed as the general
     * arguments class.
     */
    val args: MyAppsMainFragmentArguments = args

    override val actionId = R.id.action_profileFragment_to_nav_my_apps

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToNavMyAppsAction

        if (args != other.args) return false

        return true
    }

    // Puts the arguments into the bundle as Parcelable or Serializable, whichever the type supports.
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared arguments class, not the runtime object, so the same
            // branch is taken every time, and if neither interface applies, every read of
            // arguments throws.
            if (Parcelable::class.java.isAssignableFrom(MyAppsMainFragmentArguments::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MyAppsMainFragmentArguments::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                throw UnsupportedOperationException(MyAppsMainFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionProfileFragmentToNavMyApps(args=$args)"
    }
}
