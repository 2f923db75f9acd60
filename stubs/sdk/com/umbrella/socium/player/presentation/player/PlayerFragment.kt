// Stand-in for the Socium UGC video SDK's full-screen player (com.umbrella.socium:player), which
// Maven Central does not serve. There is no video service to play from, so it shows an empty black
// screen, and back leaves through the app's back callback (SociumSDK.localDataSource).
package com.umbrella.socium.player.presentation.player

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.umbrella.socium.player.api.SociumSDK

class PlayerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val onBack = SociumSDK.localDataSource?.onBackPressed ?: return
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }
}
