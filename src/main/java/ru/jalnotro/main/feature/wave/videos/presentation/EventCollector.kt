/*
 * Collects events from a flow. On Empties.EmptyImpl.INSTANCE, it shows the fragment's content view
 * and gives it a CloseClickListener built with the fragment and 1. It ignores any other value.
 */
package ru.jalnotro.main.feature.wave.videos.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.main.common.presentation.dialogs.ask.login.CloseClickListener
import app.nullobject.Empties

class EventCollector(
    private val fragment: VideosFragment
): FlowCollector<Empties> {

    override suspend fun emit(value: Empties) {
        if (value == Empties.EmptyImpl.INSTANCE) {
            fragment.binding?.content?.visibility = View.VISIBLE
            // The safe calls make both steps no-ops while the binding is null.
            fragment.binding?.content?.setOnClickListener(CloseClickListener(fragment, 1))
        }
    }
}
