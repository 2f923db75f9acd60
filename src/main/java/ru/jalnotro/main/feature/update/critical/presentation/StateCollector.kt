/*
 * Applies each CriticalUpdateUiState emission to the fragment's bound views. It first sets the
 * text and icon from the inner button state, then shows or hides texts and buttons depending on
 * whether that state is Downloading, Ready or Update. Every write goes through the fragment's
 * nullable binding, so emissions after the view is gone change nothing.
 */
package ru.jalnotro.main.feature.update.critical.presentation

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import app.update.critical.CriticalUpdateUiState
import app.update.critical.UpdateButtonState

class StateCollector(
    private val fragment: CriticalUpdateFragment
) : FlowCollector<CriticalUpdateUiState> {

    override suspend fun emit(value: CriticalUpdateUiState) {
        val state = value.state
        fragment.binding?.fourthText?.setText(state.text)
        // Progress is shown only when positive; zero or a negative value hides it.
        fragment.binding?.thirdText?.isVisible = state.progress > 0
        if (state.progress > 0) fragment.binding?.thirdText?.setText(state.progress)
        fragment.binding?.iconImage?.setImageResource(state.iconRes)

        fragment.binding?.firstText?.isVisible = state is UpdateButtonState.Downloading
        if (state is UpdateButtonState.Downloading) {
            // A total of zero or less means the size is unknown, so generic text is shown instead
            // of dividing.
            if (state.total <= 0) {
                fragment.binding?.firstText?.setText(R.string.text_downloading)
            } else {
                // Integer division truncates to whole MiB: 5,500,000 downloaded bytes give 5, and
                // a total of 10,485,760 gives 10.
                val downloadMb = state.downloaded / (1024 * 1024)
                val totalMb = state.total / (1024 * 1024)
                fragment.binding?.firstText?.text = fragment.getString(
                    R.string.common_progress_mb,
                    downloadMb,
                    totalMb
                )
            }
            fragment.binding?.firstText?.isVisible = true
        }
        // Each button is visible only for its matching state, so a state outside these three hides
        // all of them.
        fragment.binding?.secondButton?.isVisible = state is UpdateButtonState.Ready
        fragment.binding?.firstButton?.isVisible = state is UpdateButtonState.Downloading
        fragment.binding?.thirdButton?.isVisible = state is UpdateButtonState.Update
        fragment.binding?.secondText?.isVisible = state is UpdateButtonState.Downloading
    }
}
