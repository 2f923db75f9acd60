/*
 * Turns each PayAction from the general pay view model into UI work on SdkPayGeneralActivity.
 * Depending on the action, it starts the SDK payment, shows an alert, the payment-type picker or
 * the completion dialog, sets the activity result, finishes the activity or installs the pay flow
 * navigation graph. It runs on the activity, whose supportFragmentManager, setResult and finish it
 * calls directly. MessageAction is accepted but produces no UI here.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import pay.action.PayAction
import ru.jalnotro.main.feature.pay.complete.presentation.PayCompleteDialog
import ru.jalnotro.main.feature.pay.types.entity.PayTypesArguments
import ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog
import ru.jalnotro.views.utils.extensions.DialogDismissListener

class SdkPayGeneralEventCollector(
    private val activity: SdkPayGeneralActivity,
) : FlowCollector<PayAction> {

    override suspend fun emit(action: PayAction) {
        when (action) {
            is PayAction.MessageAction -> Unit

            is PayAction.RequestPayment -> {
                val data = action.data
                activity.startPayment(data)
            }

            is PayAction.ShowMessage -> {
                val message = action.message.text
                // onDismiss is handed to DialogDismissListener on the dialog, so closing the alert
                // ends the activity.
                val onDismiss: () -> Unit = { activity.finish() }
                MaterialAlertDialogBuilder(activity)
                    .setMessage(message.resolve(activity))
                    .setPositiveButton(R.string.common_understand, null)
                    .setOnDismissListener(DialogDismissListener(onDismiss))
                    .setCancelable(true)
                    .create()
                    .show()
            }

            is PayAction.SetResult -> {
                val result = action.result
                // RESULT_OK is set for every pay result; the outcome itself travels in the
                // "result" extra.
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("result", result)
                })
                // Records on the activity that a result has been set.
                activity.resultSent = true
            }

            is PayAction.RequestPaymentType -> {
                val orderSource = action.orderSource
                // The tag lookup stops a repeated request from adding a second payment-type dialog
                // while one is still held by the fragment manager.
                if (activity.supportFragmentManager.findFragmentByTag(PayTypesDialog::class.java.name) == null) {
                    PayTypesDialog.PayTypesDialogFactory.newInstance(
                        PayTypesArguments(
                            action.appId,
                            orderSource
                        )
                    ).show(
                        activity.supportFragmentManager,
                        PayTypesDialog::class.java.name
                    )
                }
            }

            is PayAction.PaySuccessComplete -> {
                // The completion dialog receives only the order type, and no purchase id.
                val dialog = PayCompleteDialog.Factory.newInstance(action.orderType, purchaseId = null)
                dialog.show(
                    activity.supportFragmentManager,
                    PayCompleteDialog::class.java.name
                )
            }

            PayAction.Initial -> {
                // Both the failure and cancel branches of SdkPayGeneralActivityResultCallback end
                // in this action.
                activity.finish()
            }

            is PayAction.StartSubscriptionFlow -> {
                val args = action.args
                // Finds the NavController hosting R.id.content and replaces its graph with
                // nav_pay_flow, passing args under the "args" key. Only after setGraph is the
                // controller given to the activity.
                val navController = Navigation.findNavController(activity, R.id.content)
                navController.setGraph(
                    R.navigation.nav_pay_flow,
                    bundleOf("args" to args)
                )

                activity.setNavGraph(navController)
            }
        }
    }
}
