/*
 * Builds the payment result screen as an Android fragment. onCreate creates a fragment-scoped
 * ResultViewModelImpl, with dependencies taken from the MTSPaySdk singleton and its shared data
 * repository. It also fetches an activity-scoped SdkViewModel. onViewCreated binds the views,
 * hooks the bottom button and close action, and subscribes observer objects to the view model's
 * events. onResume then calls viewModel.onStart on every resume. buildResultDetails turns a
 * PaymentSuccessResult2 into description text and may show the cashback badge, so it must run only
 * after onViewCreated has bound the views.
 */
package ru.telvolin.paysdk.presentation.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import java.math.BigDecimal
import app.payment.result.PaymentSuccessResult2
import payment.result.LewisOptionsAvailability
import payment.result.PaymentScreenStateFactory
import ru.jalnotro.R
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
import ru.telvolin.paysdk.presentation.pay.usecase.getSubscriptionDescription
import ru.telvolin.paysdk.presentation.pay.usecase.getSubscriptionPeriodText
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType.*
import ru.telvolin.paysdkuikit.PaySdkUiKitBadge
import ru.telvolin.paysdkuikit.banner.PaySdkUiKitBannerAD
import ru.telvolin.paysdkuikit.ext.formatAmount
import ru.telvolin.paysdkuikit.ext.formatCashbackAmount
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import pay.presentation.util.getPromoPeriodPluralsRes
import fx.HiddenTitleType

/**
 * The layout resource passed to the base constructor supplies every view id looked up in
 * onViewCreated.
 */
internal class ResultPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_result) {

    /**
     * The mode is read from the MTSPaySdk global on each call, not cached in the fragment.
     */
    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    /**
     * Assigned in onCreate; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ResultViewModel
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    lateinit var sharedViewModel: SdkViewModel

    /**
     * These view fields are only valid between onViewCreated and view destruction; they are
     * reassigned whenever the view is recreated.
     */
    private lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var imageView: ImageView
    lateinit var textViewTitle: TextView
    lateinit var textViewSubTitle: TextView
    lateinit var textViewDescription: TextView
    lateinit var textViewDescription2: TextView
    lateinit var bannerAD: PaySdkUiKitBannerAD
    private lateinit var badgePremiumCashBack: PaySdkUiKitBadge
    lateinit var buttonBottom: PaySdkUiKitButton
    lateinit var buttonContainer: LinearLayout
    lateinit var supportDescriptionContainer: LinearLayout

    /**
     * System back calls the view model's retry action instead of closing the screen directly.
     */
    override fun onBackPressed() {
        viewModel.onRetryClick()
    }

    /**
     * The description is chosen by scenario type and stays empty for CARD_TOKEN_CREATE and
     * MINI_WIDGET. Some branches also show the cashback badge as a side effect, which touches
     * badgePremiumCashBack.
     */
    fun buildResultDetails(result: PaymentSuccessResult2): String {
        val resultCashback = result.resultCashbackInfo
        val scenarioType = result.scenarioType
        val details = result.amount
        val order = result.code
        var description = ""
        when (scenarioType) {
            REFILL_LEWIS, REFILL, PAYMENT, UNKNOWN -> {
                // The badge needs both the flag and a positive amount: a cashback amount of 0
                // leaves it hidden while the description is still built.
                if (resultCashback.isCashback) {
                    val amount = resultCashback.cashbackAmount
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
                // Tool updates and card registration show only the order code. Cashback is noted
                // as an extra text line rather than with the badge.
                description = getString(
                    R.string.pay_sdk_mts_pay_result_subscription_details_tool_update,
                    order)
                if (resultCashback.isCashback){
                    description = description + "\nсо списанием кешбэка"
                }
            }
            PAYMENT_TOKEN_CREATE -> {
                // Only an explicit false builds the amount text. With autoPay true or null, the
                // description stays empty apart from a possible cashback line.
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
                // A missing amount is formatted as zero, and a missing order code as an empty
                // string, so the templates always receive values.
                val paymentAmount = details ?: BigDecimal.ZERO
                val orderId = order ?: ""
                val context = requireContext()
                description = when (subscriptionType) {
                    SubscriptionType.TRIAL -> {
                        // A null trial period becomes 0, which selects the zero-quantity plural
                        // form and prints 0.
                        val trialPeriod = subscription.trialPeriod ?: 0
                        val trialText = context.resources.getQuantityString(
                            R.plurals.plurals_result_trial, trialPeriod, trialPeriod,
                            paymentAmount.formatAmount(),
                            subscription.amount.formatAmount(),
                            context.getSubscriptionPeriodText(subscription)
                        )
                        context.getString(
                            R.string.pay_sdk_result_subscription_details_trial_promo_period,
                            trialText,
                            orderId
                        )
                    }

                    SubscriptionType.PROMO_PERIOD -> {
                        // The period picks the plural resource. For example, 3 uses the
                        // more_then_1 resource with quantity 3, while 1 or 0 use the other
                        // resource.
                        val promoPeroid = subscription.promo?.period ?: 0
                        val promoText = context.resources.getQuantityString(
                            if (promoPeroid > 1)
                                R.plurals.plurals_result_with_promo_period_quant_more_then_1
                            else
                                R.plurals.plurals_result_with_promo_period_quant,
                            promoPeroid, promoPeroid,
                            paymentAmount.formatAmount()
                        )
                        // The promo sentence is nested inside a second plural. Its quantity is
                        // subscription.period, which is also passed as the last format argument.
                        val mainText = context.resources.getQuantityString(
                            getPromoPeriodPluralsRes(subscription),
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

                    // These three types share one template; getSubscriptionDescription supplies
                    // the type-specific part.
                    SubscriptionType.PLAIN,
                    SubscriptionType.PLAIN_DISCOUNT,
                    SubscriptionType.PROMO_DATE -> context.getString(
                        R.string.pay_sdk_mts_pay_result_subscription_details, paymentAmount.formatAmount(),
                        context.getSubscriptionDescription(subscriptionType, subscription),
                        orderId
                    )
                }

                // Subscription scenarios show the badge only for a positive amount with the flag
                // set, like the payment scenarios.
                val amount = resultCashback.cashbackAmount
                if (amount > 0 && resultCashback.isCashback) {
                    showCashback(amount)
                }
                if (resultCashback.isCashback) {
                    // Here the cashback note is appended after a space, whereas the other
                    // scenarios start it on a new line.
                    description = description + " со списанием кешбэка"
                }
            }

            // No details are shown for these scenarios
            CARD_TOKEN_CREATE,
            MINI_WIDGET -> {}
        }
        return description
    }

    /**
     * Shows the badge with a minus sign before the formatted amount, for example "-" plus the
     * formatted value of 150. This method only ever makes the badge visible; it never hides it.
     */
    private fun showCashback(amount: Int) {
        with(badgePremiumCashBack) {
            // Animation is switched on before the badge becomes visible.
            animating = true
            text = getString(
                R.string.pay_sdk_mts_pay_cashback_label,
                "-" + BigDecimal(amount).formatCashbackAmount()
            )
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every use case reads from the same shared data repository. BannerUseCaseImpl is created
        // twice, as two separate instances over that repository.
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
            MTSPaySdk.getInstance().getMetricPushEvent(),
            BannerUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            SessionStatusUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            LewisOptionsAvailability(MTSPaySdk.getInstance().shareDataRepository)
        )
        // The fragment-scoped provider keeps the view model across configuration changes; the
        // factory is only used when no instance exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[ResultViewModelImpl::class.java]
        // The activity scope gives this fragment the same SdkViewModel that other screens in the
        // activity hold.
        sharedViewModel = ViewModelProvider(requireActivity(), SdkViewModelFactory())[SdkViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back callback is registered before the views are bound and observers attached.
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        imageView = view.findViewById(R.id.paySdkRefillImageViewResult)
        textViewTitle = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        textViewSubTitle = view.findViewById(R.id.paySdkMtsPayTextViewSubTitle)
        textViewDescription = view.findViewById(R.id.paySdkMtsPayTextViewDescription)
        textViewDescription2 = view.findViewById(R.id.paySdkMtsPayTextViewDescription2)
        supportDescriptionContainer = view.findViewById(R.id.paySdkMtsPayResultDescriptionContainer)
        bannerAD = view.findViewById(R.id.paySdkMtsPayResultBannerAd)
        badgePremiumCashBack = view.findViewById(R.id.paySdkMtsPayBadgePremiumCashback)
        buttonContainer = view.findViewById(R.id.paySdkRefillButtonContainer)
        buttonBottom = view.findViewById(R.id.paySdkMtsPayButtonBottom)
        // The debounced listener keeps rapid repeated taps on the bottom button from firing the
        // handler more than once.
        setDebouncedClickListener(ResultFragmentClickListener(this), buttonBottom)

        titleView.setTitleType(HiddenTitleType())
        // The close button in the title gets its own listener object built around this fragment.
        titleView.onClosePressed = OnRetryClickListener(this)

        // Each observer gets a reference to this fragment. The observe helper comes from the base
        // fragment, and subscriptions are made on every view creation.
        observe(viewModel.loadingEvent, PaymentResultObserver(this))
        observe(viewModel.buttonsEvent, ResultMessageObserver(this))
        observe(viewModel.getResultEvent(), ScreenStateObserver(this))
        observe(viewModel.autoPaymentEvent, AutoPaymentObserver(this))
        observe(viewModel.sideEvent, OnBackPressedObserver(this))
        observe(viewModel.getCloseEvent(), ClearSharedStateObserver(this))
        observe(viewModel.getFinalEvent(), OnSubmitClickedObserver(this))
        observe(viewModel.followEvent, CopyErrorObserver(this))
        observe(viewModel.getSuccessEvent(), UriOpenObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // onStart runs on every resume, so returning from the background triggers it again, not
        // only the first display.
        viewModel.onStart()
    }

    companion object {

        /**
         * Joins the order code and details according to scenario. A null or empty code returns
         * only details, or an empty string if details is null. REFILL_LEWIS returns only the code.
         * REFILL or a null scenario returns code plus ", details", for example "A1, 100". Any
         * other scenario drops the code and returns details.
         */
        fun appendDetail(
            code: String?,
            details: String?,
            scenarioType: PaymentScenarioType?
        ): String {
            // The local shadows the parameter so that the code below works with a non-null string.
            val code = code ?: ""
            if (code.isEmpty()) return details ?: ""

            val currentScenario = scenarioType
            val displayed = when {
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
