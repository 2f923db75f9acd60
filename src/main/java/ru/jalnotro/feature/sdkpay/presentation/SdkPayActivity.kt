/*
 * Hosts the payment screen: it reads the launch arguments, asks the user for a payment type once,
 * and then hands control to the payment SDK through resultLauncher. The view model's eventChannel
 * is the hub for all of this. The activity and SdkPayActivityResultCallback send commands into it,
 * and SdkPayEventCollector turns the resulting events into UI actions. Failures report a result
 * through sendPayResult and then send Reset, which the collector handles by finishing the
 * activity.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import events.sendEvent
import pay.action.PayCommand
import ru.jalnotro.R
import ru.jalnotro.common.presentation.entity.pay.CommonPayActivityArguments
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.sdk.domain.usecase.SdkPayStartedUseCaseImpl
import ru.jalnotro.views.utils.extensions.listenForResult
import ru.jalnotro.views.utils.extensions.lockPortraitOrientation
import mm.log

@Deprecated("Для SDK переходим на SdkPayGeneralActivity")
internal class SdkPayActivity : SdkPayActivityBase() {
    /**
     * By viewModels keeps the same view model, with its arguments and channel, across
     * configuration recreation.
     */
    val viewModel: SdkPayViewModel by viewModels()
    /**
     * The launcher is registered as a property initializer so registration happens before the
     * activity is started. SdkPayEventCollector passes it to the SDK, and results come back to
     * SdkPayActivityResultCallback.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SdkPayActivityResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the transparent style applies when the
        // window is created.
        lockPortraitOrientation()
        setTheme(R.style.Theme_App_Transparent)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay)

        // From API 33 the typed overload is used. Older versions use the untyped call with a safe
        // cast, so an extra of the wrong type becomes null.
        val arguments = (if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableExtra("args", CommonPayActivityArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Parcelable>("args") as? CommonPayActivityArguments
        })

        viewModel.arguments = arguments
        // With no arguments the screen logs the problem, reports result code 6 and resets, so the
        // activity finishes.
        if (arguments == null) {
            viewModel.logErrorUseCase.log("Arguments are empty")
            viewModel.sendPayResult(6, null)
            sendEvent(viewModel.eventChannel, PayCommand.Reset)
        } else if (savedInstanceState == null) {
            // Payment type is requested only on the first launch, not after recreation
            sendEvent(
                viewModel.eventChannel,
                PayCommand.RequestPaymentTypeCommand(arguments.appId, OrderSource.Store)
            )
        }

        // All commands from the view model are handled by SdkPayEventCollector while the activity
        // is at least created.
        lifecycleScope.launchWhenCreated {
            viewModel.events.collect(SdkPayEventCollector(activity = this@SdkPayActivity))
        }

        // The fragment result comes from PayTypesDialog, which the collector shows in response to
        // RequestPaymentTypeCommand.
        listenForResult(
            "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.RequestCode",
        ) { _, bundle ->
            val isSuccess =
                bundle.getInt("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.Result") == android.app.Activity.RESULT_OK
            val paymentType = bundle.getString("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.PaymentType")

            // Only an OK result with a non-blank type continues. For example, a type of "  " is
            // handled like a cancel, reporting code 6 and finishing.
            if (isSuccess && paymentType != null && paymentType.isNotBlank()) {
                viewModel.onPaymentTypeRequested(paymentType = paymentType)
            } else {
                viewModel.logErrorUseCase.log("Select payment type canceled")
                viewModel.sendPayResult(6, null)
                sendEvent(viewModel.eventChannel, PayCommand.Reset)
            }
        }
    }

    /**
     * This runs on every resume, not only the first. The cast throws if the view model holds a
     * different implementation.
     */
    override fun onResume() {
        super.onResume()
        (viewModel.sdkPayStartedUseCase as SdkPayStartedUseCaseImpl).notifyStarted()
    }

    override fun finish() {
        super.finish()
        // Zero for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0);
    }
}
