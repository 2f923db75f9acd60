/*
 * Acts on each settings event it receives, working through the fragment's navigation, adapter,
 * viewModel and permissionLauncher. Dismiss opens the ask-theme dialog. Cancel handles the
 * notification permission according to API level, and Confirm opens the system notification
 * settings. An update error shows a MsgBar, and an auth request rebinds the list and opens login;
 * any other event is ignored.
 */
package ru.jalnotro.main.feature.settings.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.domain.price.setValue
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.notificationSettingsIntent
import app.settings.SettingsEvent as SettingsUiEvent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ru.jalnotro.views.presentation.views.msg.MsgBar

class UiEventCollector(private val fragment: SettingsFragment) : FlowCollector<SettingsUiEvent> {
    override suspend fun emit(value: SettingsUiEvent) {
        with(fragment) {
            when (value) {
                SettingsUiEvent.Dismiss -> {
                    // Navigation is skipped unless ifOnDestination yields a controller for the
                    // settings destination.
                    findNavController().ifOnDestination(R.id.settingsFragment)
                        ?.navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_askThemeDialog))
                }

                SettingsUiEvent.Cancel -> {
                    // Without a context nothing happens. Below Android 13 notifications need no
                    // runtime permission, so the notification settings screen is opened directly.
                    context?.let { currentContext ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            context?.notificationSettingsIntent()?.let { startActivity(it) }
                        } else {
                            val permissionGranted = ContextCompat.checkSelfPermission(
                                currentContext,
                                Manifest.permission.POST_NOTIFICATIONS,
                            ) == PackageManager.PERMISSION_GRANTED
                            val shouldShowRequestPermissionRationale =
                                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

                            // When the permission is denied and a rationale is due, Confirm is set
                            // on viewModel.uiEvents. When it is denied with no rationale due, the
                            // system permission prompt is launched. When it is already granted,
                            // nothing happens.
                            if (!permissionGranted && shouldShowRequestPermissionRationale) {
                                viewModel.uiEvents.setValue(SettingsUiEvent.Confirm)
                            } else if (!permissionGranted) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    }
                }

                // Runs only when the fragment has a context and notificationSettingsIntent returns
                // an intent.
                SettingsUiEvent.Confirm -> {
                    context?.notificationSettingsIntent()?.let { startActivity(it) }
                }

                is SettingsUiEvent.UpdateSettingsError -> {
                    // The bar appears only if the fragment has a view; message and action text
                    // resolve against the current context.
                    val onAction = ProcessUiEventAction(this, value)
                    view?.let { MsgBar.create(it) }?.let { msgBar ->
                        msgBar.msgBarView.setText(value.message.resolve(context))
                        msgBar.setAction(value.action?.resolve(context), onAction)
                        msgBar.show()
                    }
                }

                is SettingsUiEvent.RequestAuth -> {
                    // The change is not saved: the rows are bound again to the list's values, so a
                    // switch the user flipped shows the server's value.
                    adapter.notifyDataSetChanged()
                    // The auth arguments travel under the "args" key, with no navigation options.
                    findNavController().navigate(
                        R.id.nav_ask_login,
                        bundleOf("args" to value.args),
                        null,
                    )
                }

                else -> Unit
            }
        }
    }
}
