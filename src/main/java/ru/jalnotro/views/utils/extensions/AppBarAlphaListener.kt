/*
 * Animates the target view to full opacity when the app bar's vertical offset is zero, and to
 * transparent at every other offset.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class AppBarAlphaListener(
    private val target: View
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        target.animate()?.let {
            it.alpha(if (verticalOffset == 0) 1.0f else 0.0f)
        }
    }
}
