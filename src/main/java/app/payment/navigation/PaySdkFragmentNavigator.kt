package app.payment.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.q0_2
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
        // currentTag is updated before the commit, so it names the requested screen even when no
        // fragment existed yet.
        currentTag = tag

        val transaction = androidx.fragment.app.a_2(supportFragmentManager)
        supportFragmentManager.E(oldTag)?.also {
            // When the requested tag is already current, the fragment found under it is left
            // alone.
            if (tag != oldTag) {
                transaction.k(it)
            }
        }

        // Add animation:
        if (enterAnim != null && exitAnim != null) {
            // Animations are applied only when both enter and exit are given; one alone is
            // ignored.
            transaction.b = enterAnim
            transaction.c = exitAnim
            transaction.d = 0
            transaction.e = 0
        }

        // If the fragment is not added and thus not restored, by tag, it's null.
        var fragment = supportFragmentManager.E(tag)
        if (fragment == null) {
            // This uses reflection, so every fragment class needs a public no-argument
            // constructor.
            fragment = fragmentClass.newInstance() as Fragment
            transaction.e(containerId, fragment, tag)
        } else if (fragment.isDetached) {
            transaction.b(q0_2.a_2(fragment, 7))
        }

        // Update the fragment's arguments
        if (bundle != null) {
            // New keys win when merging. For example, old {a=1, b=2} plus new {b=3} gives {a=1,
            // b=3}. A null bundle leaves the arguments unchanged.
            val data = Bundle()
            fragment.arguments?.let { bundle2 ->
                data.putAll(bundle2)
            }
            data.putAll(bundle)
            fragment.arguments = data
        }

        // Commit changes
        transaction.g()
    }
}
