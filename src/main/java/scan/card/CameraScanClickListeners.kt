package scan.card

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

// The camera page's own branches of the shared dispatchers deleteupdate/MultiActionClickListener
// (its settings button) and RemoteConfigClickListener (its back button), whose other branches serve
// the delete-update dialog and the remote-config screen, and of its torch button.

/** The settings button: forgets the camera answer, so the page asks again on return, and opens this app's settings. */
internal class CameraPermissionSettingsClickListener(private val fragment: CameraScanFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Opens the system settings screen of this app
        val scanFragment = fragment
        scanFragment.cameraPermissionGranted = null
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + scanFragment.requireActivity().packageName),
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Opens the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scanFragment.startActivity(intent)
    }
}

/** The back button: the view model hands the session back to the payment tools. */
internal class CameraScanBackClickListener(private val target: CameraScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        target.viewModel.onEvent()
    }
}

/** The torch button. */
internal class CameraTorchClickListener(private val fragment: CameraScanFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.turnTorchOn()
    }
}
