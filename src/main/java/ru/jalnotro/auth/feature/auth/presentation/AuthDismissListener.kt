/*
 * When the dialog is dismissed, this marks authorization as completed in the fragment's view model
 * and reports the stored error to authService if one is set. It then emits Finish.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.content.DialogInterface
import app.domain.price.setValue

/**
 * Завершает авторизацию с ошибкой после закрытия диалога
 */
class AuthDismissListener(private val fragment: AuthFragment, private val error: Throwable) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        val viewModel = fragment.getViewModel()
        viewModel.authorizationCompleted = true
        viewModel.authService?.reportError(error)

        viewModel.events.setValue(AuthEvent.Finish)
    }
}
