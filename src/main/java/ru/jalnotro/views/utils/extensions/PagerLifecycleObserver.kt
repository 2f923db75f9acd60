/*
 * Waits for the lifecycle to be destroyed, then unregisters the callback from the pager and
 * removes itself from the owner's lifecycle. The other lifecycle events do nothing.
 */
package ru.jalnotro.views.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager2.widget.ViewPager2

class PagerLifecycleObserver(
    private val pager: ViewPager2,
    private val listener: ViewPagerLoopCallback,
    private val owner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        pager.unregisterOnPageChangeCallback(listener)
        // Uses the constructor's owner, not the event parameter of the same name, to find the
        // lifecycle.
        this@PagerLifecycleObserver.owner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
