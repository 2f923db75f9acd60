/*
 * Runs a timed progress sequence for the screen in one coroutine in viewModelScope, so it survives
 * fragment recreation. The sequence steps the state through three preset progress values, one per
 * second. One second after the last step it sends a finish event. State is a StateFlow, which
 * hands its latest value to each new observer, while events go out through a separate channel.
 */
package ru.jalnotro.main.feature.onboarding.genresetup.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.core.presentation.EventChannel
import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupEvent
import ru.jalnotro.main.feature.onboarding.genresetup.entity.GenreSetupState

class GenreSetupViewModel : ViewModel() {

    private val mutableState: MutableStateFlow<GenreSetupState> = MutableStateFlow(
        GenreSetupState(progress = 0, current = 0)
    )
    val state: StateFlow<GenreSetupState> = mutableState.asStateFlow()

    private val eventChannel: EventChannel<GenreSetupEvent> = EventChannel()
    val events: Flow<GenreSetupEvent> = eventChannel.receiveAsFlow()

    /**
     * Indexed by the loop counter, so it needs at least three entries to match the repeat count.
     */
    val intervals = listOf(15, 60, 100)

    private var updatesJob: Job? = null

    // Starts the progress run once per view model; later calls, from a recreated fragment or
    // view, leave the run in progress.
    fun startUpdates() {
        // The job stays non-null after it completes, so a finished run is never started again in
        // this view model.
        if (updatesJob != null) return
        updatesJob = viewModelScope.launch {
            repeat(3) { index ->
                delay(1000L)
                // For example, step 1 sets progress 60 with current 1.
                mutableState.update { GenreSetupState(progress = intervals[index], current = index) }
                checkFinishUpdates(index)
            }
        }
    }

    private suspend fun checkFinishUpdates(current: Int) {
        // Index 2 is the last of the three steps, so only that step schedules the finish event.
        if (current == 2) {
            delay(1000L)
            eventChannel.sendEvent(GenreSetupEvent.UpdatesFinished)
        }
    }
}
