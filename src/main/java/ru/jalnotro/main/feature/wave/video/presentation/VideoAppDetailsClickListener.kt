/*
 * Sends any click to the app details handler of the video view model.
 */
package ru.jalnotro.main.feature.wave.video.presentation

import android.view.View

class VideoAppDetailsClickListener(private val fragment: VideoFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel.onAppDetailsClick()
    }
}
