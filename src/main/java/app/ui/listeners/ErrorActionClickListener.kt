/*
 * Uses the same id-based dispatch for error states: id 0 only pops the permission dialog's
 * navigation back stack, and any other id runs the error view's top-button callback when it is
 * non-null.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.jalnotro.main.common.presentation.dialogs.permissionsettings.PermissionSettingsDialog
import ru.telvolin.paysdkuikit.PaySdkUIKitErrorView

class ErrorActionClickListener (private val untypedTarget: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(id) {
            0 -> { (untypedTarget as PermissionSettingsDialog).findNavController().popBackStack() }
            else -> { (untypedTarget as PaySdkUIKitErrorView).onButtonTopClicked?.let { it.invoke()} }
        }
    }
}
