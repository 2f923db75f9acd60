/*
 * Sends a click to the app details handler only when the clicked view is an ImageView that is
 * showing a drawable.
 */
package ru.jalnotro.main.feature.wave.video.presentation

import android.view.View
import android.widget.ImageView

class VideoAppDetailsImageClickListener(private val fragment: VideoFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if ((view as? ImageView)?.drawable != null) {
            fragment.viewModel.onAppDetailsClick()
        }
    }
}
