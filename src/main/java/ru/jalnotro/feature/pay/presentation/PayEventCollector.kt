/*
 * Turns each PayEvent from the view model into an action on PayActivity: starting the pay SDK,
 * setting the activity result, showing the completion or pay-type dialog, finishing, or showing a
 * message bar. It runs inside the activity's resumed-scoped collection. The failure path of the
 * SDK start writes new events to the view model's mutable event stream, and those events come back
 * here.
 */
package ru.jalnotro.feature.pay.presentation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.domain.price.setValue
import event.PayEvent
import kotlinx.coroutines.flow.FlowCollector
import pay.data.PayMessage
import ru.jalnotro.R
import ru.jalnotro.main.feature.pay.complete.presentation.PayCompleteDialog
import ru.jalnotro.main.feature.pay.types.entity.PayTypesArguments
import ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions

class PayEventCollector(private val activity: PayActivity) : FlowCollector<PayEvent> {

    override suspend fun emit(value: PayEvent) {
        activity.apply {
            when (value) {
                is PayEvent.StartPayment -> {
                    val payData = value.payData
                    // The SDK start runs in its own lifecycleScope coroutine, so emit returns at
                    // once. Any throwable is logged, the in-progress app is removed, and an
                    // unknown-error message is emitted.
                    lifecycleScope.launch {
                        try {
                            MTSPaySdk.setEnvironment(payData.environment)
                            // payLauncher is passed so that the SDK's result arrives in
                            // PayResultCallback.
                            MTSPaySdk.start(
                                this@apply,
                                MTSPayInitOptions(
                                    payData.ssoIdToken,
                                    sessionOptions = MTSPaySessionOptions(payData.sessionId),
                                ),
                                payLauncher
                            )
                        } catch (ex: Throwable) {
                            viewModel.logger.log("Failed to start pay activity", null, ex)
                            viewModel.removePayInProgressApp()
                            viewModel.mutableEvents setValue
                                PayEvent.ShowMessage(PayMessage.Unknown)
                        }
                    }
                }

                is PayEvent.Finished -> {
                    val result = value.result
                    // The result is stored under the "args" key and reaches the caller only when
                    // the activity finishes.
                    setResult(Activity.RESULT_OK, Intent().apply { putExtras(bundleOf("args" to result)) })
                }

                is PayEvent.ShowComplete -> {
                    PayCompleteDialog.newInstance(value.orderType, value.orderId)
                        .show(supportFragmentManager, PayCompleteDialog::class.java.name)
                }
                is PayEvent.ShowPayTypes -> {
                    val tag = PayTypesDialog::class.java.name
                    // A dialog already attached under this tag means a repeated ShowPayTypes event
                    // does not stack a second dialog.
                    if (supportFragmentManager.findFragmentByTag(tag) == null) {
                        PayTypesDialog.newInstance(
                            PayTypesArguments(
                                paymentType = value.paymentType,
                                source = value.orderSource
                            )
                        ).show(supportFragmentManager, tag)
                    }
                }
                PayEvent.Finish -> finish()
                PayEvent.Cancelled -> setResult(Activity.RESULT_CANCELED)
                // A failed payment uses its own result code instead of RESULT_CANCELED.
                PayEvent.Failed -> setResult(100)

                is PayEvent.ShowMessage -> {
                    // When createOrNull gives null, no message is shown.
                    MsgBar.Factory.createOrNull(findViewById(R.id.content))?.apply {
                        messageView.text = value.message.text.resolve(activity)
                        show()
                    }
                }
            }
        }
    }
}
