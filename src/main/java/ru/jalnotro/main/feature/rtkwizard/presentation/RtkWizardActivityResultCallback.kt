package ru.jalnotro.main.feature.rtkwizard.presentation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.update2.AlarmScheduler

/** Schedules the RTK alarm again once the launched settings screen returns. */
class RtkWizardActivityResultCallback(
    val fragment: RtkWizardFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(value: ActivityResult) {
        val activityResult = value as ActivityResult
        // Runs for every returned activity, whatever its result code.
        AlarmScheduler.AlarmHelper.schedule(fragment.viewModel.scheduleRtkAlarm)
    }
}
