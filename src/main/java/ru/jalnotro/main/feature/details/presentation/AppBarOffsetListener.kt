/*
 * Reacts to app bar scrolling on the details screen: it colors the status bar and the collapsing
 * toolbar's scrims with the fragment's backgroundColor and pushes the collapsed state into the
 * view model's uiState.
 */
package ru.jalnotro.main.feature.details.presentation

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.update
import ru.jalnotro.core.utils.extensions.intOrZero
import kotlin.math.abs

internal class AppBarOffsetListener(
    private val fragment: DetailsFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.run {
            // The status bar takes backgroundColor only when the bar is scrolled all the way; for
            // example, a range of 600 and an offset of -600 leave 0. Otherwise it is transparent.
            val statusBarColor = if(appBarLayout.getTotalScrollRange() - abs(verticalOffset) == 0){
                backgroundColor
            } else {
                Color.TRANSPARENT
            }
            activity?.window?.statusBarColor = statusBarColor
            if (abs(verticalOffset) != 0) {
                val backgroundColor = backgroundColor
                binding?.collapsingToolbar?.setContentScrimColor(backgroundColor)
                binding?.collapsingToolbar?.setStatusBarScrimColor(backgroundColor)
            }

            // Until isInitialized is true, only colors change and uiState is not touched.
            if (!isInitialized) return@run
            // Collapsed once the remaining scroll range fits into the toolbar height.
            val isCollapsed = appBarLayout.getTotalScrollRange() - abs(verticalOffset) -
                    (binding?.toolbar?.height.intOrZero()) <= 0
            // With a range of 600 and a toolbar 140 high, any offset from -460 to -600 gives
            // isCollapsed true.
            viewModel.uiState.update { it.copy(isCollapsed = isCollapsed) }
        }
    }
}
