/*
 * Routes a view click to one of two targets chosen by an integer id. With id 0 the target is a
 * permission-settings dialog that opens the app settings screen if it can and then closes. Any
 * other id treats the target as an empty-state view and runs its button callback when one is set.
 */
package app.ui.listeners

import android.view.View
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import androidx.navigation.fragment.findNavController
import ru.jalnotro.core.utils.extensions.appSettingsIntent
import ru.jalnotro.main.common.presentation.dialogs.permissionsettings.PermissionSettingsDialog
import ru.telvolin.paysdkuikit.PaySdkUIKitEmptyView

/**
 * The target's runtime type must match id, since each branch casts it unchecked and a mismatched
 * pair throws ClassCastException on click.
 */
class ActionClickListener (private val untypedTarget: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(id) {
            0 -> {
                val dialog = untypedTarget as PermissionSettingsDialog
                val context = dialog.context
                if (context != null) {
                    // Opens the settings screen when an intent is available
                    val intent = (context as FragmentContextWrapper).appSettingsIntent()
                    if (intent != null) {
                        dialog.startActivity(intent)
                    }
                }
                // Runs even when the context is null or no intent is returned, so the dialog
                // closes on id 0 whether or not settings were opened.
                dialog.findNavController().popBackStack()
            }
            else -> { (untypedTarget as PaySdkUIKitEmptyView).onButtonEmptyViewClicked?.let { it.invoke()} }
        }
    }
}
