package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigFragment

/**
 * Action 0 requires an AskDeleteUpdateDialog, 1 requires a RemoteConfigFragment (the camera scan
 * page's branch is its CameraPermissionSettingsClickListener). A mismatch throws ClassCastException.
 */
class MultiActionClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { (fragment as AskDeleteUpdateDialog).findNavController().navigateUp() }
            1 -> { (fragment as RemoteConfigFragment).confirmEventAndResetApp() }
        }
    }
}
