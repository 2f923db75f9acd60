/*
 * Applies each VideosState to the fragment's pager. It creates the adapter once, from the first
 * state that has videos, and attaches it if the pager holds a different one. It then moves the
 * pager to the state's start position.
 */
package ru.jalnotro.main.feature.wave.videos.presentation

import kotlinx.coroutines.flow.FlowCollector
import wavevideos.VideosState

class PagerCollector(
    private val fragment: VideosFragment,
): FlowCollector<VideosState> {

    override suspend fun emit(value: VideosState) {
        if (fragment.pagerAdapter == null && value.videos.isNotEmpty()) {
            fragment.pagerAdapter = VideosFragment.VideosPagerAdapter(fragment, value.videos)
        }
        // While the adapter is still null, this check keeps the pager's adapter null too.
        if (fragment.binding?.pager?.adapter != fragment.pagerAdapter) {
            fragment.binding?.pager?.adapter = fragment.pagerAdapter
        }
        val pagerIsSet: Boolean = fragment.binding?.pager?.currentItem == value.startPosition
        if (!pagerIsSet) {
            // Posting delays the jump until the view's queue handles it, and false turns off the
            // scroll animation.
            fragment.binding?.pager?.post {
                fragment.binding?.pager?.setCurrentItem(value.startPosition, false)
            }
        }
    }
}
