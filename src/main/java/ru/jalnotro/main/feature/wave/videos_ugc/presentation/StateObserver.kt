package ru.jalnotro.main.feature.wave.videos_ugc.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcEvent

/** The UGC videos screen's events: the scroll tutorial over the player (a tap hides it), or an app's details. */
class StateObserver(private val fragment: VideosUgcFragment) : FlowCollector<VideosUgcEvent> {
    override suspend fun emit(value: VideosUgcEvent) {
        when (value) {
            VideosUgcEvent.ShowTutorial -> fragment.binding?.clTutorial?.apply {
                visibility = View.VISIBLE
                setOnClickListener { visibility = View.GONE }
            }
            is VideosUgcEvent.OpenDetails ->
                fragment.findNavController().navigate(R.id.nav_details, bundleOf("args" to value.args), null)
        }
    }
}
