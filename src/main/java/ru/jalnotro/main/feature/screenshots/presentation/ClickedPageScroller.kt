/*
 * Runnable that moves the pager, without animation, to the page of the screenshot that the view
 * model recorded as clicked.
 */
package ru.jalnotro.main.feature.screenshots.presentation

import androidx.viewpager2.widget.ViewPager2
import ru.jalnotro.core.utils.extensions.intOrZero

class ClickedPageScroller(
    private val viewPager: ViewPager2,
    private val fragment: ScreenshotsFragment,
) : Runnable {

    override fun run() {
        viewPager.setCurrentItem(
            with(fragment.viewModel) {
                clickedMetadata?.let {
                    // The lookup reads the list at run time, so it must run after the view model
                    // has loaded its arguments; before that the list is empty and indexOf gives
                    // -1.
                    val index = screenshots.value.indexOf(it)
                    // A -1 result becomes null, so intOrZero gets null rather than a negative page
                    // index.
                    if (index >= 0)
                        index
                    else
                        null
                }
            }.intOrZero(), false
        )
    }
}
