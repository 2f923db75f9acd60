/*
 * When run, sets the fragment's content view to GONE, or does nothing if the binding is null.
 */
package ru.jalnotro.main.feature.wave.videos.presentation

import android.view.View

class HideViewRunnable(
    private val fragment: VideosFragment
): Runnable {

    override fun run() {
        fragment.binding?.content?.visibility = View.GONE
    }
}
