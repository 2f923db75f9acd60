/*
 * Handles cancellation of AskLoginDialog by reporting a false result and logging a skip tap event
 * through the dialog's view model.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import app.action.AnalyticsEventFactory
import android.content.DialogInterface
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework

class CancelListener(
    private val dialog: AskLoginDialog,
) : DialogInterface.OnCancelListener {

    /**
     * The DialogInterface parameter shadows the property name, so this.dialog is used to reach the
     * AskLoginDialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        this.dialog.sendResult(false)
        with(this.dialog.viewModel) {
            // The event targets the two listed frameworks with a fixed category, and screenName
            // comes from the view model.
            val event = AnalyticsEventFactory.createEvent(
                AnalyticsEventName.TAP_BUTTON,
                null,
                screenName,
                null,
                null,
                listOf(AnalyticsFramework.YANDEX, AnalyticsFramework.MTS),
                mapOf("category" to "avtorizaciya"),
                "skip",
                null,
                null
            )
            analyticsManager.handle(event)
        }
    }
}
