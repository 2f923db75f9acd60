package scan.card

import androidx.activity.result.ActivityResultCallback

/**
 * Реализация коллбека предоставления разрешения для сканирования карт с камеры
 */
internal class PermissionResultListener(
    private val fragment: CameraScanFragment
) : ActivityResultCallback<Boolean> {
    /**
     * Stores the answer first, so later onResume calls reapply it instead of asking again.
     */
    override fun onActivityResult(result: Boolean) {
        fragment.cameraPermissionGranted = result
        fragment.updateCameraVisibility(result)
    }
}
