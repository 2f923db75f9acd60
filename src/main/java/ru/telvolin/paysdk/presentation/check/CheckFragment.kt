/*
 * Shows the screen where the user picks how a fiscal receipt is delivered (email, phone or none)
 * and enters the address, and forwards everything to a CheckViewModel. onCreate builds the view
 * model through CheckViewModelFactory. onViewCreated binds the views and subscribes observers to
 * the view model's five events. onResume attaches the input and radio listeners and then calls
 * viewModel.onStart. onPause detaches the radio listener. The steps depend on this lifecycle
 * order: the view model must exist before observers subscribe, and the views must be bound before
 * onResume touches them.
 */
package ru.telvolin.paysdk.presentation.check

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import fx.CenteredTitleType
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.FiscalDataUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextEmailInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextPhoneInputView
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

internal class CheckFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_check) {

    /**
     * Only one listener instance is made, together with the fragment. It is attached again on
     * every onResume and removed in onPause.
     */
    internal val radioCheckedListener: CheckRadioListener = CheckRadioListener(this)

    /**
     * Assigned in onCreate. onViewCreated, onResume and onBackPressed all read it, so they rely on
     * onCreate having run first.
     */
    lateinit var viewModel: CheckViewModel

    /**
     * These view fields are filled in onViewCreated. Reading one of them earlier throws
     * UninitializedPropertyAccessException, because they are lateinit.
     */
    lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var radioGroup: RadioGroup
    lateinit var editTextEmail: PaySdkUIKitEditTextEmailInputView
    lateinit var editTextPhone: PaySdkUIKitEditTextPhoneInputView
    lateinit var dummyView: View
    lateinit var buttonSave: PaySdkUiKitButton

    override fun getScreenMode(): MTSPayScreenMode = MTSPaySdk.screenMode

    /**
     * The system back action goes to the view model's retry. That clears the entered phone, email
     * and selection, then returns to the session's payment tools.
     */
    override fun onBackPressed() {
        viewModel.retry()
    }

    /**
     * true maps to FOCUS_BLOCK_DESCENDANTS, so the inner fields cannot take focus. false maps to
     * FOCUS_BEFORE_DESCENDANTS, where the container is offered focus before its children.
     */
    fun setInputFocusEnabled(enabled: Boolean) {
        if (enabled) {
            editTextPhone.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            editTextEmail.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        } else {
            editTextPhone.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
            editTextEmail.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = CheckViewModelFactory(
            fiscalDeliveryUseCase = FiscalDataUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
            analyticsUseCase = MTSPaySdk.getInstance().getUseCase(),
            metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        )
        // The factory builds only CheckViewModelImpl. Asking it for any other class throws
        // IllegalArgumentException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckViewModelImpl::class.java)
    }

    /**
     * This runs on every resume, not only the first. The input listeners are replaced each time,
     * and onStart reloads the stored fiscal data, keeps any in-memory entries and revalidates.
     */
    override fun onResume() {
        super.onResume()
        editTextPhone.onPhoneChanged = CheckFragmentPhoneListener(this)
        editTextEmail.onEmailChanged = CheckFragmentEmailListener(this)
        radioGroup.setOnCheckedChangeListener(radioCheckedListener)
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        radioGroup = view.findViewById(R.id.paySdkRefillCheckRadioGroup)
        editTextPhone = view.findViewById(R.id.paySdkMtsPayPhoneInput)
        editTextEmail = view.findViewById(R.id.paySdkRefillEditTextCheckEmail)
        val inputDescription: TextView = view.findViewById(R.id.paySdkRefillInputDescription)
        dummyView = view.findViewById(R.id.paySdkRefillDummyView)
        buttonSave = view.findViewById(R.id.paySdkRefillButtonContainer)

        // The save button's clicks go through a debounced listener.
        setDebouncedClickListener(ViewClickListener(this, 0), buttonSave)

        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_refill_check_title))
        titleView.onBackPressed = CheckFragmentRetryAction(this)
        titleView.onClosePressed = CheckFragmentCloseAction(this)

        // Observers subscribe only after every view field above has been assigned.
        observe(viewModel.dataEvent, CheckFragmentFiscalTypeObserver(this))
        observe(viewModel.stateEvent, CheckFragmentButtonObserver(this))
        observe(viewModel.errorEvent, CheckFragmentFiscalDataObserver(this))
        observe(viewModel.resultEvent, CheckFragmentPhoneEnabledObserver(this))
        observe(viewModel.loadingEvent, CheckFragmentEmailEnabledObserver(this))
    }

    /**
     * Clearing the radio listener means check changes made while paused are not forwarded to the
     * view model. onResume attaches it again.
     */
    override fun onPause() {
        super.onPause()
        radioGroup.setOnCheckedChangeListener(null)
    }
    companion object {
        const val INITIAL_STATE = 0
    }
}
