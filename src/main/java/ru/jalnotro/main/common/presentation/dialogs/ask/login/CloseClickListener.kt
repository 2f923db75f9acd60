/*
 * Click handler shared by two screens and chosen by type: 0 closes AskLoginDialog with a false
 * result, and any other value fades the VideosFragment content out.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.jalnotro.main.feature.wave.videos.presentation.HideViewRunnable
import ru.jalnotro.main.feature.wave.videos.presentation.VideosFragment

class CloseClickListener(
    private val fragment: Fragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // AskLoginDialog
            0 -> {
                // The fragment is cast to the class its type implies, so a mismatch throws
                // ClassCastException.
                with(fragment as AskLoginDialog) {
                    sendResult(false)
                    findNavController().navigateUp()
                }
            }

            // VideosFragment: fades the content out
            else -> {
                val videosFragment = fragment as VideosFragment
                // Alpha goes to 0 over 300 ms, then HideViewRunnable runs; if binding or content
                // is null, nothing animates.
                videosFragment.binding?.content?.animate()?.alpha(0F)?.setDuration(300L)
                    ?.withEndAction(HideViewRunnable(videosFragment))?.start()
            }
        }
    }
}
