/*
 * Handles the result of the notification permission request, and leaves the screen as it is when
 * the permission is granted or a rationale can still be shown.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.Manifest
import androidx.navigation.fragment.findNavController
import androidx.activity.result.ActivityResultCallback
import app.navigation3.ifOnDestination
import ru.jalnotro.R

/** Opens the permission settings when the notification permission is denied without a rationale. */
class RtkWizardPermissionCallback(
    val fragment: RtkWizardFragment,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(value: Boolean) {
        val isGranted = value as Boolean
        if (isGranted ||
            fragment.shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS,
            )
        ) {
            return
        }
        // The safe call skips navigation when ifOnDestination returns null for
        // R.id.rtkWizardFragment.
        fragment.findNavController()
            .ifOnDestination(R.id.rtkWizardFragment)
            ?.navigate(R.id.nav_permission_settings, null, null)
    }
}
