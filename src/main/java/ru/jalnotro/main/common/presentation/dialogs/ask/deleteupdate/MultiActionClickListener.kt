package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import scan.card.CameraScanFragment

import ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigFragment

/**
 * Action 0 requires an AskDeleteUpdateDialog, 1 requires a RemoteConfigFragment, and any other
 * value requires a CameraScanFragment. A mismatch throws ClassCastException.
 */
class MultiActionClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { (fragment as AskDeleteUpdateDialog).findNavController().navigateUp() }
            1 -> { (fragment as RemoteConfigFragment).confirmEventAndResetApp() }
            else -> {
                // Opens the system settings screen of this app
                val scanFragment = fragment as CameraScanFragment
                scanFragment.pendingAction = null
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
    }
}
