package ru.jalnotro.main.feature.wave.video.presentation

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ru.telvolin.paysdk.presentation.scan.ScanCardRootFragment

// Action 0 hides an image view; any other action selects the first tab of the card scan screen.
class DeferredActionRunnable(
    private val target: Any,
    private val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            // Throws ClassCastException unless target is an AppCompatImageView.
            0 -> (target as AppCompatImageView).visibility = View.GONE
            else -> {
                // Any non-zero action needs target to be a ScanCardRootFragment, or the cast
                // throws.
                val fragment = target as ScanCardRootFragment
                fragment.tableLayout.selectTab(fragment.tableLayout.getTabAt(0), true)
                // false jumps to the page without a smooth scroll.
                fragment.simpleViewPager.setCurrentItem(0, false)
            }
        }
    }
}
