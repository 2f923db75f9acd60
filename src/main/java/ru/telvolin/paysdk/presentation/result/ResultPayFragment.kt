package ru.telvolin.paysdk.presentation.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import java.math.BigDecimal
import resultmodel.PaymentSuccessResult
import payment.result.LewisOptionsAvailability
import payment.result.PaymentScreenStateFactory
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.SdkViewModel
import ru.telvolin.paysdk.SdkViewModelFactory
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.BannerUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SessionStatusUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.pay.model.SubscriptionType
import ru.telvolin.paysdk.presentation.pay.usecase.SubscriptionTextFormatter
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.*
import ru.telvolin.paysdkuikit.PaySdkUiKitBadge
import ru.telvolin.paysdkuikit.banner.PaySdkUiKitBannerAD
import ru.telvolin.paysdkuikit.ext.formatAmount
import ru.telvolin.paysdkuikit.ext.formatCashbackAmount
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import subscriptionplurals.getPeriodPluralRes
import fx.HiddenTitleType

internal class ResultPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_result) {

    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    private lateinit var viewModel: ResultViewModel
    lateinit var sharedViewModel: PaySdkBaseViewModel

    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var resultImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var subTitleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var descriptionText2: TextView
    private lateinit var bannerAd: PaySdkUiKitBannerAD
    private lateinit var badgePremiumCashBack: PaySdkUiKitBadge
    private lateinit var buttonBottom: PaySdkUiKitButton
    private lateinit var buttonContainer: LinearLayout
    private lateinit var descriptionContainer: LinearLayout

    /**
     * Back goes through the retry path instead of plain fragment back navigation.
     */
    override fun onBackPressed() {
        viewModel.onRetryClick()
    }

    /**
     * Builds the details text for the scenario and may reveal the cashback badge as a side effect.
     * CARD_TOKEN_CREATE and MINI_WIDGET give an empty string.
     */
    private fun buildResultDetails(result: PaymentSuccessResult): String {
        val resultCashback = result.resultCashbackInfo
        val scenarioType = result.scenarioType
        val details = result.details
        val order = result.code
        var description = ""
        when (scenarioType) {
            REFILL_LEWIS, REFILL, PAYMENT, UNKNOWN -> {
                if (resultCashback.isCashback) {
                    val amount = resultCashback.cashbackAmount
                    // The badge appears only for a positive amount. Zero or a negative amount
                    // leaves it hidden.
                    if (amount > 0) {
                        showCashback(amount)
                    }
                }

                description = getString(
                    R.string.pay_sdk_mts_pay_result_details,
                    details?.formatAmount(),
                    order
                )
            }

            SUBSCRIPTION_PAYMENT_TOOL_UPDATE,
            CARD_REGISTER -> {
                description = getString(
                    R.string.pay_sdk_mts_pay_result_subscription_details_tool_update,
                    order)
                // The cashback suffix is added even when no badge is shown.
                if (resultCashback.isCashback){
                    description = description + "\nсо списанием кешбэка"
                }
            }
            PAYMENT_TOKEN_CREATE -> {
                // Only an explicit false builds the amount text. A null autoPay leaves the
                // description empty, so the result can be just the cashback suffix with a leading
                // newline.
                if (result.autoPay == false) {
                    description = getString(
                        R.string.pay_sdk_mts_pay_result_details,
                        details?.formatAmount(),
                        order
                    )
                }
                if (resultCashback.isCashback) {
                    description = description + "\nсо списанием кешбэка"
                }
            }
            SUBSCRIPTION_RECOVERY,
            SUBSCRIPTION_CREATE_DELAYED,
            SUBSCRIPTION_CREATE -> with(result.subscriptionInfo!!) {
                // A missing amount is formatted as zero and a missing order as an empty string, so
                // the subscription strings always get non-null arguments.
                val paymentAmount = details ?: BigDecimal.ZERO
                val orderId = order ?: ""
                val context = requireContext()
                description = when (subscriptionType) {
                    SubscriptionType.TRIAL_PROMO_PERIOD -> {
                        // A missing trial period picks the zero-quantity plural form.
                        val trialPeriod = subscription.trialPeriod ?: 0
                        val trialText = context.resources.getQuantityString(
                            R.plurals.plurals_result_trial, trialPeriod, trialPeriod,
                            paymentAmount.formatAmount(),
                            subscription.amount.formatAmount(),
                            SubscriptionTextFormatter.getSubscriptionPeriodText(context, subscription)
                        )
                        context.getString(
                            R.string.pay_sdk_result_subscription_details_trial_promo_period,
                            trialText,
                            orderId
                        )
                    }

                    SubscriptionType.STANDART_WITH_PROMO_PERIOD -> {
                        // With no promo the period is 0, which selects the single-period plural
                        // set. Only a period above 1 uses the "more than 1" set.
                        val promoPeroid = subscription.promo?.period ?: 0
                        val promoText = context.resources.getQuantityString(
                            if (promoPeroid > 1)
                                R.plurals.plurals_result_with_promo_period_quant_more_then_1
                            else
                                R.plurals.plurals_result_with_promo_period_quant,
                            promoPeroid, promoPeroid,
                            paymentAmount.formatAmount()
                        )
                        // The subscription period is both the plural quantity and the last format
                        // argument. The promo text is nested as the first argument.
                        val mainText = context.resources.getQuantityString(
                            subscription.getPeriodPluralRes(),
                            subscription.period,
                            promoText,
                            subscription.amount.formatAmount(),
                            subscription.period
                        )
                        context.getString(
                            R.string.pay_sdk_result_subscription_details_trial_promo_period,
                            mainText,
                            orderId
                        )
                    }

                    SubscriptionType.TRIAL_PERIOD,
                    SubscriptionType.STANDART,
                    SubscriptionType.BITERONI -> context.getString(
                        R.string.pay_sdk_mts_pay_result_subscription_details, paymentAmount.formatAmount(),
                        SubscriptionTextFormatter.getSubscriptionDescription(context, subscriptionType, subscription),
                        orderId
                    )
                }

                val amount = resultCashback.cashbackAmount
                // Unlike the other branches, the suffix here joins with a space rather than a
                // newline.
                if (amount > 0 && resultCashback.isCashback) {
                    showCashback(amount)
                }
                if (resultCashback.isCashback) {
                    description = description + " со списанием кешбэка"
                }
            }

            // No details are shown for these scenarios
            CARD_TOKEN_CREATE,
            MINI_WIDGET -> {}
        }
        return description
    }

    private fun showCashback(amount: Int) {
        with(badgePremiumCashBack) {
            isAnimating = true
            text = getString(
                R.string.pay_sdk_mts_pay_cashback_label,
                "-" + BigDecimal(amount).formatCashbackAmount()
            )
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val buttonStateFactory = PaymentScreenStateFactory(
            MTSPaySdk.getInstance().shareDataRepository,
            BannerUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            PaymentToolsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository, MTSPaySdk.getInstance().getRepository())
        )
        val resultMessageFactory = PayResultMessageFactory(MTSPaySdk.getInstance().shareDataRepository)
        val viewModelFactory = ResultViewModelFactory(
            buttonStateFactory,
            resultMessageFactory,
            MTSPaySdk.getInstance().getUseCase(),
            MTSPaySdk.getInstance().metricPushEvent,
            BannerUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            SessionStatusUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            LewisOptionsAvailability(MTSPaySdk.getInstance().shareDataRepository)
        )
        // This view model is scoped to the fragment. The shared one below is scoped to the
        // activity, so it outlives this screen and is shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory)[ResultViewModelImpl::class.java]
        sharedViewModel = ViewModelProvider(requireActivity(), SdkViewModelFactory())[SdkViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        resultImage = view.findViewById(R.id.paySdkRefillImageViewResult)
        titleText = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        subTitleText = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)
        descriptionText = view.findViewById(R.id.paySdkMtsPayTextViewDescription)
        descriptionText2 = view.findViewById(R.id.paySdkMtsPayTextViewDescription2)
        descriptionContainer = view.findViewById(R.id.paySdkMtsPayResultDescriptionContainer)
        bannerAd = view.findViewById(R.id.paySdkMtsPayResultBannerAd)
        badgePremiumCashBack = view.findViewById(R.id.paySdkMtsPayBadgePremiumCashback)
        buttonContainer = view.findViewById(R.id.paySdkRefillButtonContainer)
        buttonBottom = view.findViewById(R.id.paySdkMtsPayButtonBottom)
        // The bottom button uses a debounced listener, so rapid repeated taps do not fire the
        // action several times.
        setDebouncedClickListener(ResultFragmentClickListener(this), buttonBottom)

        titleView.titleType = HiddenTitleType()
        titleView.onClosePressed = TitleClosePressedListener(this)

        observe(viewModel.loadingEvent, LoadingObserver(this))
        observe(viewModel.buttonsEvent, ButtonsObserver(this))
        observe(viewModel.getResultEvent(), ResultEventObserver(this))
        observe(viewModel.bannerEvent, BannerEventObserver(this))
        observe(viewModel.sideEvent, SideEventObserver(this))
        observe(viewModel.getRetryEvent(), RetryEventObserver(this))
        observe(viewModel.getDoneEvent(), DoneEventObserver(this))
        observe(viewModel.failureEvent, FailureEventObserver(this))
        observe(viewModel.getSuccessEvent(), SuccessEventObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the view model start logic repeats when the screen returns
        // from the background.
        viewModel.onStart()
    }

    companion object {

        /**
         * Combines an order code and details into one display string.
         */
        fun appendDetail(
            code: String?,
            details: String?,
            scenarioType: PaymentScenarioType?
        ): String {
            val code = code ?: ""
            // With a null or empty code only the details are returned, or an empty string when
            // they are null too.
            if (code.isEmpty()) return details ?: ""

            val currentScenario = scenarioType
            val displayed = when {
                // REFILL_LEWIS shows only the code. REFILL shows the code, then ", " and the
                // details. Any other known scenario shows only the details. For example, code "A1"
                // with details "100" gives "A1, 100" for REFILL, "A1" for REFILL_LEWIS and "100"
                // for PAYMENT.
                currentScenario != null -> {
                    when (currentScenario) {
                        REFILL_LEWIS -> code
                        REFILL -> code + (if (details != null) ", $details" else "")
                        else -> details ?: ""
                    }
                }

                else -> code + (if (details != null) ", $details" else "")
            }

            return displayed
        }

    }

}
