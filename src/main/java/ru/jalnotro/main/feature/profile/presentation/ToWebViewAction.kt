/*
 * Describes the navigation step from the profile screen to the web view, holding its arguments and
 * packing them into a bundle under the "args" key when navigation asks for them.
 */
package ru.jalnotro.main.feature.profile.presentation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import ru.jalnotro.R
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import androidx.navigation.NavDirections

class ToWebViewAction(val args: WebViewFragmentArguments) : NavDirections {

    /**
     * The action id is fixed, so only the arguments distinguish two instances.
     */
    override val actionId = R.id.action_profileFragment_to_webViewFragment

    /**
     * Equality requires the exact same class and equal arguments, so subclasses never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToWebViewAction

        if (args != other.args) return false

        return true
    }

    // Puts the arguments into the bundle as Parcelable or Serializable, whichever the type supports.
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The supported interface is decided from the declared arguments type, and a type with
            // neither makes each read of arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(WebViewFragmentArguments::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebViewFragmentArguments::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                throw UnsupportedOperationException(WebViewFragmentArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun hashCode(): Int {
        return args.hashCode()
    }

    override fun toString(): String {
        return "ActionProfileFragmentToWebViewFragment(args=$args)"
    }
}
