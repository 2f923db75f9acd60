/*
 * Swaps screens in one container: showFragment detaches the fragment under the previous tag, adds
 * or reattaches the one under the new tag, merges given arguments into it and commits one
 * transaction.
 */
package app.payment.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.jalnotro.R

class PaySdkFragmentNavigator(
    val supportFragmentManager: FragmentManager,
    override var currentTag: String?
) : FragmentNavigator {

    @IdRes
    private val containerId = R.id.paySdkRefillUiContainer

    override fun showFragment(
        tag: String,
        fragmentClass: Class<*>,
        exitAnim: Int?,
        enterAnim: Int?,
        bundle: Bundle?
    ) {
        // Detach previous
        val oldTag = currentTag
        // Updated before the commit, so readers see the new tag even while the transaction is
        // still pending.
        currentTag = tag

        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.findFragmentByTag(oldTag)?.also {
            // Re-showing the current tag skips the detach, leaving that fragment attached.
            if (tag != oldTag) {
                transaction.detach(it)
            }
        }

        // Add animation:
        if (enterAnim != null && exitAnim != null) {
            // Both animations are required; if either is null, none is set.
            transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0)
        }

        // If the fragment is not added and thus not restored, by tag, it's null.
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = fragmentClass.newInstance() as Fragment
            transaction.add(containerId, fragment, tag)
        } else if (fragment.isDetached) {
            transaction.attach(fragment)
        }

        // Update the fragment's arguments
        if (bundle != null) {
            val data = Bundle()
            fragment.arguments?.let { bundle2 ->
                data.putAll(bundle2)
            }
            // Added last so its keys win: old {a=1,b=2} plus {b=3} gives {a=1,b=3}.
            data.putAll(bundle)
            fragment.arguments = data
        }

        // Commit changes
        transaction.commit()
    }
}
