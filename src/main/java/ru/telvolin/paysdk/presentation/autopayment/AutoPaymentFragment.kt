/*
 * Builds the auto-payment settings screen around one view model. onCreate takes repositories and
 * use cases from the MTSPaySdk singleton, puts them into a factory and gets the view model.
 * onViewCreated binds the views, subscribes small observer classes to the view model's streams,
 * and hands every input callback to a listener class that holds this fragment and calls back into
 * viewModel. onResume starts loading only while the tab strip is empty. Listeners and observers
 * read the viewModel and view fields, so onCreate and onViewCreated must both have run before any
 * of them fire.
 */
package ru.telvolin.paysdk.presentation.autopayment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout

import ru.jalnotro.R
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

internal class AutoPaymentFragment() : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_auto_pay) {

    override fun getScreenMode(): MTSPayScreenMode = MTSPayScreenMode.TOP

    /**
     * Declared as the interface but assigned an AutoPaymentFragmentViewModelImpl in onCreate;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AutoPaymentViewModel

    /**
     * The view fields below are assigned only in onViewCreated; touching one before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var buttonAutoPaySave: PaySdkUiKitButton
    lateinit var textViewAutoPayTitle: TextView
    lateinit var editTextScheduleDate: PaySdkUIKitEditTextDateInputView
    lateinit var editTextScheduleAmount: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceThreshold: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceAmount: PaySdkUIKitEditTextAmountInputView
    lateinit var editTextBalanceAmountLimit: PaySdkUIKitEditTextAmountInputView
    lateinit var textViewScheduleDescription: TextView
    lateinit var textViewBalanceDescription: TextView
    lateinit var groupSchedule: Group
    lateinit var groupBalance: Group
    lateinit var tabs: TabLayout

    /**
     * Does not call super, so a back press only reaches viewModel.onSubmit().
     */
    override fun onBackPressed() {
        viewModel.onSubmit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MTSPaySdk.SdkController.getInstance()
        // Each use case below gets the singleton's shareDataRepository, read again for each one.
        val shareDataRepository = MTSPaySdk.getInstance().shareDataRepository
        val autoPaymentUseCase = AutoPaymentInteractor(shareDataRepository)
        MTSPaySdk.SdkController.getInstance()
        val repository = MTSPaySdk.getInstance().getRepository()
        MTSPaySdk.SdkController.getInstance()
        val shareDataRepositoryForRegister = MTSPaySdk.getInstance().shareDataRepository
        // The register use case needs both the shared data repository and the repository from
        // getRepository.
        val autoPaymentRegisterUseCase = AutoPaymentRegisterUseCaseImpl(shareDataRepositoryForRegister, repository)
        MTSPaySdk.SdkController.getInstance()
        val shareDataRepositoryForMessage = MTSPaySdk.getInstance().shareDataRepository
        val payResultMessageUseCase = PayResultMessageFactory(shareDataRepositoryForMessage)
        MTSPaySdk.SdkController.getInstance()
        val analyticsUseCase = MTSPaySdk.getInstance().getUseCase()
        MTSPaySdk.SdkController.getInstance()
        val metricPushEventUseCase = MTSPaySdk.getInstance().getMetricPushEvent()
        // Arguments follow the factory's constructor order; the factory is used only when no view
        // model of this class is stored yet.
        val viewModelFactory = AutoPaymentViewModelFactory(
            autoPaymentUseCase,
            autoPaymentRegisterUseCase,
            payResultMessageUseCase,
            analyticsUseCase,
            metricPushEventUseCase,
        )
        // ViewModelProvider keys by class, so after a configuration change it returns the stored
        // instance and the use cases built above go unused.
        viewModel = ViewModelProvider(this, viewModelFactory)[AutoPaymentFragmentViewModelImpl::class.java]
        // The cast is needed because addObserver takes a LifecycleObserver and the field is
        // declared as the interface; the Impl class therefore also receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel as AutoPaymentFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        // Each lookup is checked when it is assigned to the non-null field, so an id missing from
        // the layout fails here with an exception.
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        textViewAutoPayTitle = view.findViewById(R.id.paySdkMtsPayAutoPayTitle)
        textViewScheduleDescription = view.findViewById(R.id.paySdkMtsPayAutoPayScheduleDescription)
        textViewBalanceDescription = view.findViewById(R.id.paySdkMtsPayAutoPayBalanceDescription)
        editTextScheduleDate = view.findViewById(R.id.paySdkMtsPayAutoScheduleDate)
        editTextScheduleAmount = view.findViewById(R.id.paySdkMtsPayAutoScheduleAmount)
        editTextBalanceThreshold = view.findViewById(R.id.paySdkMtsPayAutoBalanceThreshold)
        editTextBalanceAmount = view.findViewById(R.id.paySdkMtsPayAutoBalanceAmount)
        editTextBalanceAmountLimit = view.findViewById(R.id.paySdkMtsPayAutoAmountLimit)
        buttonAutoPaySave = view.findViewById(R.id.paySdkMtsPayAutoSave)
        groupSchedule = view.findViewById(R.id.paySdkMtsPayAutoScheduleGroup)
        groupBalance = view.findViewById(R.id.paySdkMtsPayAutoBalanceGroup)
        tabs = view.findViewById(R.id.paySdkMtsPayAutoTabs)

        // Tabs are only appended here (one per params entry), never cleared; onResume treats an
        // empty tab list as the sign that onStart has not run yet.
        observe(viewModel.navigationEvent(), AutoPaymentTabsObserver(this))
        // AutoPaymentTabListener, registered below, turns any tab selection into
        // viewModel.selectPeriod(position); reselecting the current tab does nothing.
        observe(viewModel.selectedIndexEvent(), AutoPaymentSelectedTabObserver(this))

        // A TabLayout selects the first tab added to it, so once tabs arrive this listener reports
        // position 0 to selectPeriod.
        tabs.addOnTabSelectedListener(
            AutoPaymentTabListener(this)
        )

        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_refill_auto_payment_title))
        // The title's back and close buttons each get a handler object that holds this fragment.
        titleView.onBackPressed = AutoPaymentBackPressed(this)
        titleView.onClosePressed = AutoPaymentClosePressed(this)

        // The date field sends focus, date edits and calendar-icon taps to three separate handler
        // classes, each holding this fragment.
        editTextScheduleDate.apply {
            editIsFocused = AutoPaymentScheduleDateFocused(this@AutoPaymentFragment)
            onDateChanged = AutoPaymentScheduleDateChanged(this@AutoPaymentFragment)
            onCalendarClicked = AutoPaymentCalendarClicked(this@AutoPaymentFragment)
        }
        // The view model opens the date picker on the stored date.
        observe(viewModel.limitEvent(), AutoPaymentDatePickerObserver(this))

        // Each amount field gets a focus handler, a top caption and a change handler; only the
        // threshold and limit fields below also show a helper icon with a tap handler.
        editTextScheduleAmount.apply {
            editIsFocused = AutoPaymentScheduleAmountFocused(this@AutoPaymentFragment)
            setTopText(getString(R.string.pay_sdk_auto_payment_schedule_amount_edit_description))
            onAmountChanged = AutoPaymentScheduleAmountChanged(this@AutoPaymentFragment)
        }

        editTextBalanceThreshold.apply {
            editIsFocused = AutoPaymentThresholdFocused(this@AutoPaymentFragment)
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_threshold_edit_description))
            showHelper = true
            imageViewClicked = AutoPaymentThresholdHelpClicked(this@AutoPaymentFragment)
            onAmountChanged = AutoPaymentThresholdChanged(this@AutoPaymentFragment)
        }
        editTextBalanceAmount.apply {
            editIsFocused = AutoPaymentBalanceAmountFocused(this@AutoPaymentFragment)
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_amount_edit_description))
            onAmountChanged = AutoPaymentBalanceAmountChanged(this@AutoPaymentFragment)
        }
        editTextBalanceAmountLimit.apply {
            imageViewClicked = AutoPaymentAmountLimitHelpClicked(this@AutoPaymentFragment)
            editIsFocused = AutoPaymentAmountLimitFocused(this@AutoPaymentFragment)
            setTopText(getString(R.string.pay_sdk_auto_payment_balance_amount_limits_edit_description))
            showHelper = true
            onAmountChanged = AutoPaymentAmountLimitChanged(this@AutoPaymentFragment)
        }

        // Streams and observers pair as written: successEvent drives the title observer,
        // periodEvent the saved observer, dateEvent the save-enabled observer and cardEvent the
        // limit-error observer.
        observe(viewModel.successEvent(), AutoPaymentTitleObserver(this))
        // Only the group of the selected params is visible.
        observe(viewModel.amountErrorEvent(), AutoPaymentSelectedParamsObserver(this))
        observe(viewModel.messageEvent(), AutoPaymentResultMessageObserver(this))
        observe(viewModel.periodEvent(), AutoPaymentSavedObserver(this))
        // Loading state, enabled state and the limit error come from separate streams.
        observe(viewModel.progressEvent(), AutoPaymentProgressObserver(this))
        observe(viewModel.dateEvent(), AutoPaymentSaveEnabledObserver(this))
        observe(viewModel.cardEvent(), AutoPaymentLimitErrorObserver(this))

        // A save tap calls viewModel.reset().
        setDebouncedClickListener({ viewModel.reset() }, buttonAutoPaySave)
    }

    /**
     * A new view has an empty tab strip, so onStart runs on first show and again after the view is
     * recreated, even if the view model survived; resuming a view that already has tabs skips it.
     */
    override fun onResume() {
        super.onResume()
        if (tabs.tabCount == 0) {
            viewModel.onStart()
        }
    }
}
