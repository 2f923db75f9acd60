/*
 * Collects wizard UI states and mirrors them on the fragment's binding. A progress indicator
 * replaces the action button while loading, and on Android 12 and later the switch shows whether
 * exact alarms may be scheduled.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.os.Build
import android.app.AlarmManager
import android.view.View
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import app.util.isTrueValue
import app.auth.result.WizardUiState

/**
 * Applies the wizard state to the fragment's views.
 */
class RtkWizardStateCollector(
    val fragment: RtkWizardFragment,
) : FlowCollector<WizardUiState> {
    override suspend fun emit(value: WizardUiState) {
        val state = value
        // Returns early when the view binding is null, so states emitted while there is no view
        // are ignored.
        val binding = fragment.binding ?: return
        binding.progressIndicator.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.actionButton.visibility = if (state.isLoading) View.INVISIBLE else View.VISIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = fragment.context?.let { ContextCompat.getSystemService(it, AlarmManager::class.java) }
            binding.switchOne.isChecked = alarmManager?.canScheduleExactAlarms().isTrueValue()
        }
    }
}
