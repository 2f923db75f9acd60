/*
 * Handles what the pay SDK screen returns to SdkPayActivity. It resets the SDK on every result.
 * When the result code is 399, it reads the result message from the intent, marks the payment as
 * handled on the view model and reports a code through sendPayResult, chosen by the ordinal of the
 * result type. Failures are also logged and shown as a message through eventChannel. A
 * PayCommand.Reset is pushed at the end for every result.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.domain.price.setValue
import pay.data.PayMessage
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.feature.pay.presentation.PaySdkResultMessageExtractor
import pay.action.PayCommand
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import java.io.Serializable
import mm.logError

/**
 * Holds the activity only to reach its viewModel, so the callback must not outlive that activity.
 */
internal class SdkPayActivityResultCallback(
    private val activity: SdkPayActivity,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Runs before any check, so the SDK is cleared even for result codes this callback
        // otherwise ignores.
        MTSPaySdk.reset()

        with(activity.viewModel) {
            // Only code 399 is parsed; any other code skips directly to the Reset command below.
            if (result?.resultCode == 399) {
                // Null when the intent has no data or no message extra, or when the extra below
                // API 33 has another type; a null message takes the null branch.
                val paySdkResultMessage: MTSPayResultMessage? = result.data?.let { intent ->
                    val extra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                        PaySdkResultMessageExtractor.getPaySdkResultMessage(intent)
                    } else {
                        intent.getSerializableExtra("paySdkResultMessage") as? MTSPayResultMessage
                    }

                    extra as MTSPayResultMessage?
                }
                // Set before branching, even for a null message, so the view model's onCleared
                // does not add its fallback code 1 report.
                paymentHandled = true

                // Branches follow the declaration order of the pay SDK result types
                when (paySdkResultMessage?.resultType?.ordinal) {
                    // payment succeeded
                    0 -> {
                        // Success reports code 0 with the SDK payment id.
                        sendPayResult(0, paySdkResultMessage!!.paymentId)
                    }

                    // payment failed
                    1 -> {
                        // On failure the error is logged, code 3 is reported and the SDK's user
                        // message is shown, in that order.
                        logErrorUseCase.logError("Failed to buy app", JalnoTroException(paySdkResultMessage!!.error?.toString()))
                        sendPayResult(3, paySdkResultMessage.paymentId)
                        eventChannel.setValue(PayCommand.ShowMessageCommand(PayMessage.Message(paySdkResultMessage.error?.errorUserMessage)))
                    }

                    // payment cancelled
                    2 -> {
                        // Cancel reports code 1.
                        sendPayResult(1, paySdkResultMessage?.paymentId)
                    }

                    // no result is reported for this type
                    3 -> Unit

                    // A missing message or result type is reported like cancel: code 1, with the
                    // message's payment id if there is one, else null.
                    null -> {
                        sendPayResult(1, paySdkResultMessage?.paymentId)
                    }
                }
            }

            // Emitted after any command from the branches above.
            eventChannel.setValue(PayCommand.Reset)
        }
    }
}
