/*
 * Handles the pay SDK result for SdkPayGeneralActivity. It resets the SDK, ignores any code other
 * than 399 and then maps the result type ordinal to a view model call. Success hands the whole
 * message to handlePayResult. Failure and cancel emit a result carrying both the session id and
 * the payment id, and then push PayAction.Initial, which SdkPayGeneralEventCollector turns into
 * finishing the activity.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.domain.price.setValue
import pay.data.PayMessage
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.feature.pay.presentation.PaySdkResultMessageExtractor
import pay.action.PayAction
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import java.io.Serializable
import mm.logError

internal class SdkPayGeneralActivityResultCallback(
    private val activity: SdkPayGeneralActivity,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        MTSPaySdk.reset()

        val model = activity.viewModel

        // Unlike the SdkPayActivity callback, a non-399 result emits nothing here, and finished
        // stays unchanged.
        if (result?.resultCode != 399) return
        model.finished = true

        val paySdkResultMessage: MTSPayResultMessage? = result.data?.let { intent ->
            val extra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                PaySdkResultMessageExtractor.getPaySdkResultMessage(intent)
            } else {
                intent.getSerializableExtra("paySdkResultMessage") as? MTSPayResultMessage
            }

            extra as MTSPayResultMessage?
        }

        // Branches follow the declaration order of the pay SDK result types
        when (paySdkResultMessage?.resultType?.ordinal) {
            // payment succeeded
            0 -> {
                // Success emits no result code here, and no Initial action; handlePayResult
                // receives the whole message.
                model.handlePayResult(paySdkResultMessage!!)
            }

            // payment failed
            1 -> {
                model.logErrorUseCase.logError("Failed to buy app", JalnoTroException(paySdkResultMessage!!.error?.toString()))
                // Failure reports code 3. The message action is followed by Initial, and the event
                // collector ignores MessageAction, so through that collector the pair ends with
                // the activity finishing.
                model.emitPayResult(3, paySdkResultMessage.sessionId, paySdkResultMessage.paymentId)
                model.actions.setValue(PayAction.MessageAction(PayMessage.Message(paySdkResultMessage.error?.errorUserMessage)))
                model.actions.setValue(PayAction.Initial)
            }

            // payment cancelled or no result type
            2, null -> {
                // Code 1 is used for both cancel and a missing message or type; each id is null
                // when the message is absent.
                model.emitPayResult(1, paySdkResultMessage?.sessionId, paySdkResultMessage?.paymentId)
                model.actions.setValue(PayAction.Initial)
            }

            // no result is reported for this type
            3 -> Unit
        }
    }
}
