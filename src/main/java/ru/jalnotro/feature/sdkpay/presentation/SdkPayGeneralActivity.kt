/*
 * Runs a transparent activity that reads an order from its launch extras, passes it to the view
 * model and sends a pay result back to the caller. onCreate parses the extras into an SdkOrder and
 * optional account and profile ids. It then either reports an error code at once or, on first
 * creation only, starts processing the order, and it attaches collectors built from this activity
 * to the view model's action and uiState flows. Fragment results from the close and pay-type
 * dialogs reset the actions or request a purchase session, and startPayment hands session data to
 * the pay SDK, whose result returns through paymentLauncher. setNavGraph reads the final result
 * from the subscription dialog's saved state; when the back stack empties, it sets a fallback
 * result once and finishes.
 */
package ru.jalnotro.feature.sdkpay.presentation

import account.AccountProfileIds
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.views.binding.WarningLayoutBinding
import app.domain.price.setValue
import kotlinx.coroutines.launch
import logging.AppLogger
import pay.action.PayAction
import pay.data.PayData
import pay.data.PayMessage
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.PurchaseOrder
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.utils.extensions.repeatWhenResumedScoped
import ru.jalnotro.pay.ipc.entity.PayResult
import ru.jalnotro.pay.ipc.entity.SdkOrder
import ru.jalnotro.views.utils.extensions.listenForResult as registerResultListener
import mm.logError
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayInitOptions
import ru.telvolin.paysdk.contracts.MTSPaySessionOptions

class SdkPayGeneralActivity : SdkPayGeneralActivityBase() {

    internal val viewModel: SdkPayGeneralViewModel by viewModels()

    /**
     * Assigned in onCreate; it stays null until then.
     */
    var binding: WarningLayoutBinding? = null
    /**
     * Guards the empty-back-stack handler in setNavGraph so the fallback result is set at most
     * once.
     */
    var resultSent = false

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    val paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SdkPayGeneralActivityResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate so the transparent theme is in place when the window
        // is built.
        setTheme(R.style.Theme_App_Transparent)
        super.onCreate(savedInstanceState)

        binding = WarningLayoutBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Refresh reuses the order saved under "arg.save.order" when there is one; otherwise it
        // calls retry(null).
        binding!!.warningView.setOnRefreshClickListener {
            val order = viewModel.savedStateHandle.get<PurchaseOrder>("arg.save.order")
            if (order != null) {
                viewModel.onOrderReceived(order)
            } else {
                viewModel.retry(null)
            }
        }

        // Processing starts only on this path, so a recreated activity does not process the order
        // a second time.
        val isFirstAttach = savedInstanceState == null

        val launchParams = intent.extras
        // This is null when there are no extras and false when the key is missing.
        val isDebug = launchParams?.getBoolean("debug")

        // Any exception here, including the missing-parameter one, is logged and becomes a null
        // order, which the sdkOrder == null branch reports as code 6.
        val sdkOrderResult = runCatching {
            launchParams?.getString("obfuscated_account_id")
                .also { accountId ->
                    launchParams?.getString("obfuscated_profile_id")
                        .also { profileId ->
                            viewModel.purchaseUserParams = when {
                                // The ids are kept when at least one is non-empty. For example,
                                // account "a" with no profile gives AccountProfileIds("a", null),
                                // while both missing or empty gives null.
                                accountId.isNullOrEmpty() && profileId.isNullOrEmpty() -> null
                                else -> AccountProfileIds(accountId, profileId)
                            }
                        }
                }

            when {
                launchParams == null -> null
                // "app_id" takes priority over "market_order". Missing strings become "" and
                // missing ints become 0 through the getInt default.
                launchParams.containsKey("app_id") -> SdkOrder(
                    appId = launchParams.getString("app_id").orEmpty(),
                    sdkOrderId = launchParams.getString("sdk_order_id").orEmpty(),
                    productType = launchParams.getInt("product_type"),
                    sdkVersionCode = launchParams.getInt("sdk_version_code"),
                    productId = launchParams.getString("product_id").orEmpty()
                )
                launchParams.containsKey("market_order") -> {
                    // API 33 and later use the typed getParcelable. Older versions use the untyped
                    // call with a safe cast, so a value of another type yields null instead of
                    // throwing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        launchParams.getParcelable("market_order", SdkOrder::class.java)
                    } else {
                        launchParams.getParcelable<Parcelable>("market_order") as? SdkOrder
                    }
                }
                else -> throw JalnoTroException("Обязательный параметр не найден")
            }
        }
            .onFailure { AppLogger.logError(it, "Ошибка при получении параметров") }

        val sdkOrder = sdkOrderResult.getOrNull()

        viewModel.sdkOrder = sdkOrder

        // Order matters: debug wins even when an order parsed, so debug=true with "app_id" present
        // still emits code 1.
        when {

            isDebug == true -> {
                viewModel.logErrorUseCase.logError("Used the old payment debug method")
                viewModel.emitPayResult(1)
                viewModel.actions.setValue(PayAction.Initial)
            }

            sdkOrder == null -> {
                viewModel.logErrorUseCase.logError("Arguments are empty")
                viewModel.emitPayResult(6)
                viewModel.actions.setValue(PayAction.Initial)
            }

            isFirstAttach -> lifecycleScope.launch { viewModel.processOrder(sdkOrder, viewModel.purchaseUserParams) }
        }

        viewModel.action.repeatWhenResumedScoped(SdkPayGeneralEventCollector(this))
        viewModel.uiState.repeatWhenResumedScoped(SdkPayGeneralWarningCollector<Any>(this))

        registerResultListener("result_pay_close") { key, _ ->
            if (key == "result_pay_close") {
                viewModel.actions.setValue(PayAction.Initial)
            }
        }
        // A missing Result key falls back to RESULT_CANCELED, so it counts as not successful.
        registerResultListener("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.RequestCode") { _, result ->
            val isSuccess = result.getInt(
                "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.Result",
                RESULT_CANCELED
            ) == RESULT_OK
            val paymentType =
                result.getString("ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.PaymentType")

            when {
                // A cancel or a blank payment type reports code 1 and resets the actions; only a
                // successful result with a type requests a purchase session.
                !isSuccess || paymentType.isNullOrBlank() -> {
                    viewModel.emitPayResult(1)
                    viewModel.actions.setValue(PayAction.Initial)
                }

                else -> lifecycleScope.launch { viewModel.requestPurchaseSession(paymentType) }
            }
        }
    }

    fun startPayment(paymentData: PayData) {
        lifecycleScope.launch {
            runCatching {
                val initOptions = MTSPayInitOptions(
                    ssoTokenId = paymentData.ssoIdToken,
                    sessionOptions = MTSPaySessionOptions(paymentData.sessionId)
                )
                // The environment is set before start. If either call fails, code 2 is emitted,
                // then the Failure message is shown, then the actions reset to Initial, in that
                // order.
                MTSPaySdk.setEnvironment(paymentData.environment)
                MTSPaySdk.start(this@SdkPayGeneralActivity, initOptions, paymentLauncher)
            }.onFailure {
                viewModel.logErrorUseCase.logError("Failed to start pay activity", it)
                viewModel.emitPayResult(2)
                val actions = viewModel.actions
                actions.setValue(PayAction.MessageAction(PayMessage.Failure))
                actions.setValue(PayAction.Initial)
            }
        }
    }

    // Hands a close action to the message being shown; closing it finishes the activity
    fun showFinalMessage(showMessage: (onClose: () -> Unit) -> Unit) {
        showMessage { finish() }
    }

    fun setNavGraph(navController: NavController) {
        lifecycleScope.launch {
            // NavController also calls a newly added listener with the current destination. The
            // first change to any destination other than the subscription dialog removes the
            // listener, so later visits to the dialog are not watched.
            navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    if (destination.id == R.id.subscriptionPayDialogFragment) {
                        subscribeResult(controller)
                    } else {
                        controller.removeOnDestinationChangedListener(this)
                    }
                }
            })
        }
        lifecycleScope.launch {
            // Once the back stack is empty, report the result (if not yet done) and close
            navController.visibleEntries.collect { entries ->
                if (entries.isEmpty()) {
                    if (!resultSent) {
                        // The fallback uses an empty order id when there is no order, and code 1.
                        val result = PayResult(viewModel.sdkOrder?.sdkOrderId ?: "", null, null, 1)
                        setResult(RESULT_OK, Intent().apply { putExtra("result", result) })
                        resultSent = true
                    }
                    finish()
                }
            }
        }
    }

    private fun subscribeResult(controller: NavController) {
        // getBackStackEntry throws when the destination is not on the back stack. That failure is
        // logged and nothing is subscribed.
        runCatching { controller.getBackStackEntry(R.id.subscriptionPayDialogFragment) }
            .onFailure { AppLogger.logMessage("Failed to find a pay dialog destination") }
            .getOrNull()
            ?.let { entry ->
                lifecycleScope.launch {
                    // The initial empty Bundle lacks "is.cancelled", so nothing is emitted until
                    // the dialog writes its result.
                    entry.savedStateHandle
                        .getStateFlow("ru.jalnotro.main.feature.subscriptions.flow.pay", Bundle())
                        .collect { bundle ->
                            if (bundle.containsKey("is.cancelled")) {
                                // Not cancelled reports code 0 with "payment.id", which may be
                                // null; cancelled reports code 1. Both paths set finished first.
                                if (!bundle.getBoolean("is.cancelled", true)) {
                                    val paymentId = bundle.getString("payment.id")
                                    viewModel.finished = true
                                    viewModel.emitPayResult(0, paymentId = paymentId)
                                } else {
                                    viewModel.finished = true
                                    viewModel.emitPayResult(1)
                                }
                            }
                        }
                }
            }
    }
}
