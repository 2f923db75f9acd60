package ru.jalnotro.main.feature.rtkwizard.presentation

import androidx.activity.result.ActivityResult
import callbacks.BooleanValueCallback
import results.ResultDispatcher

/** Notifies the view model once the launched activity returns. */
class RtkWizardActivityResultCallback(
    val fragment: RtkWizardFragment,
) : BooleanValueCallback {
    override fun onActivityResult(value: Any?) {
        val activityResult = value as ActivityResult
        // Dispatch happens for every returned activity, whatever its result code.
        ResultDispatcher.dispatch(fragment.viewModel.resultTarget)
    }
}
