/*
 * Turns PayCommand events from the view model into actions on SdkPayActivity. It shows
 * snackbar-style messages, shows the payment type dialog, starts the payment SDK, and finishes the
 * activity on Reset. Failures while starting the SDK are fed back into the same event channel as a
 * message command, so they return through this collector.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.view.View
import androidx.lifecycle.lifecycleScope
import events.sendEvent
import kotlinx.coroutines.flow.FlowCollector
import pay.action.PayCommand
import pay.data.PayMessage
import ru.jalnotro.R
import ru.jalnotro.main.feature.pay.types.entity.PayTypesArguments
import ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions
import mm.log

internal class SdkPayEventCollector<T>(
    val activity: SdkPayActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a PayCommand throws ClassCastException.
        value as PayCommand
        when (value) {
            is PayCommand.ShowMessageCommand -> {
                // If no bar can be created on the content view, the message is dropped silently.
                val msgBar = MsgBar.createOrNull(activity.findViewById<View>(R.id.content))
                if (msgBar != null) {
                    msgBar.messageView.text = value.message.text.resolve(activity)
                    msgBar.show()
                }
            }
            is PayCommand.RequestPaymentCommand -> {
                activity.lifecycleScope.launchWhenCreated {
                    // Any exception from setting the environment or starting the SDK leads to
                    // result code 2 and a StartPaymentError message.
                    runCatching {
                        val options = MTSPayInitOptions(
                            ssoTokenId = value.data.ssoIdToken,
                            sessionOptions = MTSPaySessionOptions(value.data.sessionId)
                        )

                        // The environment is set before start so that the session uses it.
                        MTSPaySdk.setEnvironment(value.data.environment)
                        MTSPaySdk.start(activity, options, activity.resultLauncher)
                    }.onFailure { error ->
                        val viewModel = activity.viewModel
                        viewModel.logErrorUseCase.log("Failed to start pay activity", error)
                        viewModel.sendPayResult(2, null)
                        sendEvent(
                            viewModel.eventChannel,
                            PayCommand.ShowMessageCommand(PayMessage.StartPaymentError)
                        )
                    }
                }
            }
            // finish is overridden in the activity to skip the close animation.
            PayCommand.Reset -> {
                activity.finish()
            }
            is PayCommand.RequestPaymentTypeCommand -> {
                val source = value.source
                val fm = activity.supportFragmentManager
                val tag = PayTypesDialog::class.java.name
                // A dialog with this tag may already exist, for example one restored after
                // recreation, and then no second copy is shown.
                val newDialog = if (fm.findFragmentByTag(tag) == null) {
                    PayTypesDialog.newInstance(
                        PayTypesArguments(
                            paymentType = value.appId,
                            source = source
                        )
                    )
                } else null
                newDialog?.show(fm, tag)
            }
        }
    }
}
