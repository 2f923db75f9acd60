/*
 * Runs the payment flow in a transparent, portrait-locked screen. It passes the intent arguments
 * to PayViewModel and starts a payment only when those arguments change. While the screen is
 * resumed, the view model's events and state go to their collectors. Results from the completion
 * dialog and the pay-type dialog come back through result listeners and become PayEvent values on
 * the view model's mutable event stream, which PayEventCollector then acts on.
 */
package ru.jalnotro.feature.pay.presentation

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.domain.price.setValue
import app.views.binding.LoadingLayoutBinding
import event.PayEvent
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.PayCompletePostAction
import ru.jalnotro.core.presentation.entity.PayResult
import ru.jalnotro.core.utils.extensions.repeatWhenResumedScoped
import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments
import ru.jalnotro.views.utils.extensions.lockPortraitOrientation
import ru.jalnotro.views.utils.extensions.listenForResult as setResultListener

class PayActivity : PayActivityBase() {

    lateinit var binding: LoadingLayoutBinding

    val viewModel by viewModels<PayViewModel>()

    /**
     * Registered at construction, because activity result launchers must be registered before the
     * activity starts; PayEventCollector hands it to the pay SDK, and its result goes to
     * PayResultCallback.
     */
    val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PayResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        lockPortraitOrientation()

        // прозрачная тема
        setTheme(R.style.Theme_App_Transparent)
        // Called after setTheme so the transparent theme is in place before the window is set up.
        super.onCreate(savedInstanceState)

        binding = LoadingLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.warningView.setOnRefreshClickListener { viewModel.retryPayment() }

        // On API 33 and above the typed overload is used; below it, an as? cast turns a missing or
        // wrong-typed extra into null.
        val arguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("args", PayActivityArguments::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("args") as? PayActivityArguments
        }
        // повторный запуск оплаты только при новых аргументах
        if (arguments != null && viewModel.arguments != arguments) {
            // The view model outlives configuration changes, so recreating with equal arguments
            // does not start the payment again.
            viewModel.arguments = arguments
            viewModel.retryPayment()
        }

        viewModel.events.repeatWhenResumedScoped(PayEventCollector(this))
        viewModel.state.repeatWhenResumedScoped(PaymentStateCollector(this))

        // Result from the completion dialog: reads an optional post action, then emits Finished
        // with the payment id and order id (empty strings when unknown).
        setResultListener("result_pay_close") { key, result ->
            if (key == "result_pay_close") {
                val postAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("args", PayCompletePostAction::class.java)
                } else {
                    result.getParcelable<Parcelable>("args") as? PayCompletePostAction
                }
                viewModel.mutableEvents setValue PayEvent.Finished(
                    PayResult(
                        viewModel.paymentId ?: "",
                        viewModel.arguments?.orderId ?: "",
                        postAction
                    )
                )
                // Emitted after Finished so the result extras are set before the activity
                // finishes.
                viewModel.mutableEvents setValue PayEvent.Finish
            }
        }

        // A missing Result value defaults to 0, which is RESULT_CANCELED, so the screen is
        // cancelled and closed; only RESULT_OK with a non-blank payment type continues.
        setResultListener("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.RequestCode") { _, extras ->
            val success = extras.getInt(
                "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.Result",
                0
            ) == Activity.RESULT_OK
            val paymentType = extras.getString("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.PaymentType")

            if (success && !paymentType.isNullOrBlank()) {
                // Nothing happens when the view model has no arguments.
                viewModel.arguments?.let { viewModel.onPaymentTypeRequested(it, paymentType) }
            } else {
                viewModel.mutableEvents setValue PayEvent.Cancelled
                viewModel.mutableEvents setValue PayEvent.Finish
            }
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun finish() {
        super.finish()
        // Zero for both animations turns off the exit transition of the transparent screen.
        overridePendingTransition(0, 0)
    }
}
