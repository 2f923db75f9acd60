package ru.telvolin.paysdk.presentation.autopayment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout

import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.dialogs.ask.logout.AskLogoutMultiClickListener
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.AutoPaymentInteractor
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextAmountInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextDateInputView
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.CenteredTitleType
import app.view.setDebouncedClickListener

class AutoPaymentFragment() : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_auto_pay) {

    override val screenMode: MTSPayScreenMode
        get() = MTSPayScreenMode.TOP

    /**
     * Set in onCreate, while the views below are bound in onViewCreated; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AutoPaymentViewModel

    lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var buttonAutoPaySave: PaySdkUiKitButton
    lateinit var textAutoPayTitle: TextView
    lateinit var editTextScheduleDate: PaySdkUIKitEditTextDateInputView
    lateinit var editTextScheduleAmount: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceThreshold: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceAmount: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceAmountLimit: PaySdkUIKitEditTextAmountInputView
    lateinit var textScheduleDescription: TextView
    lateinit var textBalanceDescription: TextView
    lateinit var groupSchedule: Group
    lateinit var groupBalance: Group
    lateinit var tabs: TabLayout

    /**
     * Back does not pop the screen directly: it goes to onSubmit, and the title's back button is
     * routed here too.
     */
    override fun onBackPressed() {
        viewModel.onSubmit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MTSPaySdk.SdkController.getInstance()
        val shareDataRepository = MTSPaySdk.getInstance().shareDataRepository
        val autoPaymentUseCase = AutoPaymentInteractor(shareDataRepository)
        MTSPaySdk.SdkController.getInstance()
        val repository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.SdkController.getInstance()
        val shareDataRepositoryForRegister = MTSPaySdk.getInstance().shareDataRepository
        val autoPaymentRegisterUseCase = AutoPaymentRegisterUseCaseImpl(shareDataRepositoryForRegister, repository)
        MTSPaySdk.SdkController.getInstance()
        val shareDataRepositoryForMessage = MTSPaySdk.getInstance().shareDataRepository
        val payResultMessageUseCase = PayResultMessageFactory(shareDataRepositoryForMessage)
        MTSPaySdk.SdkController.getInstance()
        val analyticsUseCase = MTSPaySdk.getAnalyticsUseCase()
        MTSPaySdk.SdkController.getInstance()
        val metricPushEventUseCase = MTSPaySdk.getInstance().getMetricPushEvent()
        // ViewModelProvider keeps the view model across configuration changes, so this factory and
        // the use cases it gets are only used when none is stored yet.
        val viewModelFactory = AutoPaymentViewModelFactory(
            autoPaymentUseCase,
            autoPaymentRegisterUseCase,
            payResultMessageUseCase,
            analyticsUseCase,
            metricPushEventUseCase,
        )
        // The cast on the next line depends on this key staying AutoPaymentFragmentViewModelImpl.
        viewModel = ViewModelProvider(this, viewModelFactory)[AutoPaymentFragmentViewModelImpl::class.java]
        lifecycle.a(viewModel as AutoPaymentFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        textAutoPayTitle = view.findViewById(R.id.paySdkMtsPayAutoPayTitle)
        textScheduleDescription = view.findViewById(R.id.paySdkMtsPayAutoPayScheduleDescription)
        textBalanceDescription = view.findViewById(R.id.paySdkMtsPayAutoPayBalanceDescription)
        editTextScheduleDate = view.findViewById(R.id.paySdkMtsPayAutoScheduleDate)
        editTextScheduleAmount = view.findViewById(R.id.paySdkMtsPayAutoScheduleAmount)
        editTextBalanceThreshold = view.findViewById(R.id.paySdkMtsPayAutoBalanceThreshold)
        editTextBalanceAmount = view.findViewById(R.id.paySdkMtsPayAutoBalanceAmount)
        editTextBalanceAmountLimit = view.findViewById(R.id.paySdkMtsPayAutoAmountLimit)
        buttonAutoPaySave = view.findViewById(R.id.paySdkMtsPayAutoSave)
        groupSchedule = view.findViewById(R.id.paySdkMtsPayAutoScheduleGroup)
        groupBalance = view.findViewById(R.id.paySdkMtsPayAutoBalanceGroup)
        tabs = view.findViewById(R.id.paySdkMtsPayAutoTabs)

        // Tabs are only appended here, never cleared; onResume treats an empty tab list as the
        // sign that onStart has not run yet.
        observe(viewModel.buttonEvent()) { tabTitles: List<String> ->
            tabTitles.forEach { title -> tabs.addTab(tabs.newTab().setText(title)) }
        }

        // AutoPaymentTabListener turns a tab selection into viewModel.selectPeriod.
        tabs.a(
            AutoPaymentTabListener(this)
        )

        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_refill_auto_payment_title))
        titleView.onBackPressed = { onBackPressed() }
        titleView.onClosePressed = { viewModel.onClose() }

        val description = getString(R.string.pay_sdk_auto_payment_schedule_date_edit_description)
        editTextScheduleDate.apply {
            // The top hint is shown only when there is text for it; the helper icon stays hidden
            topTextView.setVisible(description.isNotEmpty())
            topTextView.text = description
            helperIconView.setVisible(false)
            helperIconView.setOnClickListener(AskLogoutMultiClickListener(this, 1))
            setEditIsFocused { isFocused -> viewModel.onScheduleDateFocused(isFocused) }
            setOnDateChanged { date -> viewModel.onScheduleDateChanged(date) }
            setOnCalendarClicked { viewModel.onCalendarClicked() }
        }
        // The view model can push a date into this field, replacing what the user typed.
        observe(viewModel.limitEvent()) { date -> editTextScheduleDate.setDate(date) }

        editTextScheduleAmount.apply {
            setEditIsFocused { isFocused -> viewModel.onScheduleAmountFocused(isFocused) }
            setTopText(getString(R.string.pay_sdk_auto_payment_schedule_amount_edit_description))
            setOnAmountChanged { amount -> viewModel.onScheduleAmountChanged(amount) }
        }

        // Only the threshold and limit fields show a helper icon, each wired to its own help
        // handler.
        editTextBalanceThreshold.apply {
            setEditIsFocused { isFocused -> viewModel.onBalanceThresholdFocused(isFocused) }
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_threshold_edit_description))
            setShowHelper(true)
            setImageViewClicked { viewModel.onBalanceThresholdHelpClicked() }
            setOnAmountChanged { amount -> viewModel.onBalanceThresholdChanged(amount) }
        }
        editTextBalanceAmount.apply {
            setEditIsFocused { isFocused -> viewModel.onBalanceAmountFocused(isFocused) }
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_amount_edit_description))
            setOnAmountChanged { amount -> viewModel.onBalanceAmountChanged(amount) }
        }
        editTextBalanceAmountLimit.apply {
            setImageViewClicked { viewModel.onBalanceLimitHelpClicked() }
            setEditIsFocused { isFocused -> viewModel.onBalanceLimitFocused(isFocused) }
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_amount_limits_edit_description))
            setShowHelper(true)
            setOnAmountChanged { amount -> viewModel.onBalanceLimitChanged(amount) }
        }

        observe(viewModel.successEvent()) { title -> textAutoPayTitle.text = title }
        // Exactly one of the two groups is visible at a time: true shows the schedule fields,
        // false the balance fields.
        observe(viewModel.navigationEvent()) { isScheduleSelected ->
            groupSchedule.setVisible(isScheduleSelected)
            groupBalance.setVisible(!isScheduleSelected)
        }
        // Amount errors are shown only under the limit field.
        observe(viewModel.amountErrorEvent()) { error -> editTextBalanceAmountLimit.setErrorText(error) }
        observe(viewModel.messageEvent()) { message -> textScheduleDescription.text = message }
        observe(viewModel.periodEvent()) { periodDescription -> textBalanceDescription.text = periodDescription }
        // Loading state, button text and enabled state come from three separate streams that all
        // write to the same save button.
        observe(viewModel.progressEvent()) { isLoading -> buttonAutoPaySave.setLoading(isLoading) }
        observe(viewModel.cardEvent()) { buttonText -> buttonAutoPaySave.setText(buttonText) }
        observe(viewModel.dateEvent()) { isEnabled -> buttonAutoPaySave.isEnabled = isEnabled }

        // A save tap runs AutoPaymentClickListener with type 0, which calls viewModel.reset().
        setDebouncedClickListener(AutoPaymentClickListener(this, 0), buttonAutoPaySave)
    }

    /**
     * onStart runs only while no tabs exist, so on the first resume after the view is created;
     * later resumes skip it, but a recreated view starts with no tabs and runs it again.
     */
    override fun onResume() {
        super.onResume()
        if (tabs.tabCount == 0) {
            viewModel.onStart()
        }
    }
}
