/*
 * Keeps the SystemPermissionsHolder through which the permission dialog's clicks reach requesters
 * and providers.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.permission

import androidx.lifecycle.ViewModel
import app.permission2.SystemPermissionsHolder

class AskPermissionDialogViewModel(
    val requestSystemPermissionsUseCase: SystemPermissionsHolder,
) : ViewModel() {
}
