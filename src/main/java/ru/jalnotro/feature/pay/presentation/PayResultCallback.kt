/*
 * Handles the result of the pay SDK screen launched through payLauncher. It resets the SDK and
 * marks the payment as handled, then maps the SDK's result message to view-model work. Success
 * goes to handlePayResult. An error is recorded in analytics and the log and ends the screen with
 * a failure message. A cancel, a mini-widget action or no message at all ends the screen as
 * cancelled.
 */
package ru.jalnotro.feature.pay.presentation

import app.action.createEvent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.domain.price.setValue
import event.PayEvent
import pay.data.PayMessage
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayResultType

class PayResultCallback(private val activity: PayActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Reset and paymentHandled run before any early return, so every result clears the SDK and
        // marks the payment handled, even without arguments.
        MTSPaySdk.reset()
        val viewModel = activity.viewModel
        viewModel.paymentHandled = true
        val arguments = viewModel.arguments ?: return
        // Any result code other than 399 only removes the in-progress app; no event is emitted, so
        // the screen is not finished from here.
        if (result == null || result.resultCode != 399) {
            viewModel.removePayInProgressApp()
            return
        }

        val data = result.data
        // On API 33 and above the typed overload is used, and below it an as? cast. A missing
        // intent or extra gives null, which falls into the cancel branch.
        val resultMessage = data?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("paySdkResultMessage", MTSPayResultMessage::class.java)
            } else {
                it.getSerializableExtra("paySdkResultMessage") as? MTSPayResultMessage
            }
        }

        when (resultMessage?.resultType) {
            MTSPayResultType.PAY_SUCCESS -> {
                viewModel.handlePayResult(arguments, resultMessage)
            }

            MTSPayResultType.PAY_ERROR -> {
                // Empty when the SDK reports no error object.
                val description = resultMessage.error?.toString() ?: ""
                val currentArguments = viewModel.arguments
                val event = AnalyticsEventName.ERROR_PAYMENT.createEvent(
                    product = currentArguments?.analyticsProduct,
                    customOptions = mapOf("errorMessage" to description)
                )
                viewModel.recordEventUseCase.recordEvent(event)
                viewModel.logger.log(
                    "Failed to buy app", null,
                    JalnoTroException(resultMessage.error?.toString())
                )
                // Failed sets the result code first, then the message is shown, and Finish closes
                // the activity last.
                viewModel.mutableEvents setValue PayEvent.Failed
                viewModel.removePayInProgressApp()
                viewModel.mutableEvents setValue PayEvent.ShowMessage(PayMessage.Message(resultMessage.error?.errorUserMessage))
                viewModel.mutableEvents setValue PayEvent.Finish
            }

            // A null result type is treated like a user cancel.
            MTSPayResultType.PAY_USER_CANCEL, MTSPayResultType.PAY_MINI_WIDGET_ACTION,
            null -> {
                viewModel.mutableEvents setValue PayEvent.Cancelled
                viewModel.removePayInProgressApp()
                viewModel.mutableEvents setValue PayEvent.Finish
            }
        }
    }
}
