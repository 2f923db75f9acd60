package ru.jalnotro.views.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import androidx.viewpager2.widget.ViewPager2

class PagerLifecycleObserver(
    private val pager: ViewPager2,
    private val listener: ViewPagerLoopCallback,
    private val owner: LifecycleOwner
) : f_2 {

    override fun Z(owner: LifecycleOwner) {

    }

    override fun p0(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        pager.c.a.remove(listener)
        // The parameter owner hides the field, so this@ selects the constructor's owner. Cleanup
        // happens only here; every other callback is empty.
        this@PagerLifecycleObserver.owner.lifecycle.c(this)
    }

    override fun X(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
