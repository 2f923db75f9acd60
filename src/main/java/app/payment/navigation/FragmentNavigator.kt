package app.payment.navigation

import android.os.Bundle

/**
 * Shows one screen fragment at a time under its tag; [currentTag] names the screen shown.
 */
interface FragmentNavigator {

    var currentTag: String?

    fun showFragment(
        tag: String,
        fragmentClass: Class<*>,
        exitAnim: Int? = null,
        enterAnim: Int? = null,
        bundle: Bundle? = null
    )
}
