/*
 * Runs the one-time-code entry screen of the pay flow and optionally reads the incoming SMS
 * through Google's SMS User Consent API. onCreate builds the OtpViewModel from parts of the
 * MTSPaySdk singleton, and onViewCreated then wires the input and title views to it and observes
 * its events. It must run in that order, because onViewCreated dereferences viewModel. While the
 * fragment is started, a broadcast receiver hands the consent Intent to resultLauncher, and the
 * result goes to OtpSmsResultCallback. A success event ends the host activity with result code 399
 * and the result message as an extra.
 */
package ru.telvolin.paysdk.presentation.otp

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import ru.telvolin.sso.sms.SmsConsentReceiver as SmsBroadcastReceiver
import fx.CenteredTitleType
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.OTPUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.RefillLewisCheckUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitOTPInputView2
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.ext.showKeyboard
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import toast.ErrorToastBuilder
import toast.SuccessToastBuilder

internal class OTPFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_otp) {

    /**
     * registerForActivityResult must be called before the fragment is created, so it sits in a
     * field initializer.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OtpSmsResultCallback(this))
    /**
     * The receiver's lambda forwards what it gets to resultLauncher.launch, which for
     * StartActivityForResult expects the consent Intent.
     */
    private val smsReceiver = SmsBroadcastReceiver { resultLauncher.launch(it) }

    /**
     * Set in onCreate by initViewModel, so any lifecycle callback before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OtpViewModel
    private lateinit var otpView: PaySdkUIKitOTPInputView2
    private lateinit var titleView: PaySdkUIKitViewTitle

    override fun onBackPressed() {
        viewModel.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Only senders holding SmsRetriever.SEND_PERMISSION can reach this receiver, and it is
        // exported so Play services can deliver to it. onStop must unregister it to keep the pair
        // balanced.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )
        // A null sender number means an SMS from any sender may trigger the consent prompt.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
    }

    override fun onResume() {
        super.onResume()
        // Paired with viewModel.onPause in onPause, so the view model is told each time the screen
        // becomes interactive or stops being so.
        viewModel.onStart()
        otpView.codeInputView.editText.apply {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        // This must match the registration in onStart, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        otpView = view.findViewById(R.id.paySdkRefillUiOTP)
        titleView = view.findViewById<PaySdkUIKitViewTitle>(R.id.paySdkRefillUiTitle).apply {
            setTitleType(CenteredTitleType(R.string.pay_sdk_refill_web_view_three_d_secure))
            onBackPressed = { viewModel.cancel() }
            onClosePressed = {
                viewModel.resendCode()
                requireActivity().finish()
            }
        }
        otpView.apply {
            // Only the code length is set here; the phone is filled in later from codeEvent.
            PaySdkUIKitOTPInputView2.setPhoneAndCodeLength(this, codeLength = CODE_LENGTH)
            onCodeEntryCompleted = viewModel::setCode
            onTimerFinished = {}

            // Resend clicks only start the view model's timer. A successful resend is reported
            // separately through resendEvent.
            onResendCodeClick = viewModel::startTimer
        }

        observe(viewModel.timerEvent()) { otpView.setTimeLeft(it) }
        observe(viewModel.codeEvent()) {
            // The value from codeEvent is passed as the phone argument, not as the code.
            PaySdkUIKitOTPInputView2.setPhoneAndCodeLength(otpView, phone = it)
        }
        observe(viewModel.loadingEvent()) {
            otpView.apply {
                resendBlocked = it
                updateResendButton()

                // While blocked, input is disabled and a progress indicator is shown
                val isEnable = !it
                codeInputView.editText.isEnabled = isEnable
                codeInputView.clearImageView.isEnabled = isEnable

                // The icons are hidden only when input becomes blocked; unblocking does not show
                // them again here.
                if (it) {
                    codeInputView.clearImageView.setVisible(false)
                    codeInputView.errorInfoImageView.setVisible(false)
                }
                codeInputView.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        // A true finishEvent refocuses the input and reopens the keyboard, as onResume does.
        observe(viewModel.finishEvent()) {
            if (it) {
                otpView.codeInputView.editText.apply {
                    requestFocus()
                    showKeyboard()
                }
            }
        }
        observe(viewModel.errorEvent()) { error ->
            error.getErrorMessage()
                .also(otpView.codeInputView::setError)
        }
        observe(viewModel.hintEvent()) {
            otpView.apply {
                setCode(it)
            }
        }
        // Navigation events are shown only as an error toast with the error's message.
        observe(viewModel.navigationEvent()) {
            ErrorToastBuilder(requireContext())
                .apply {
                    setMessage(it.getErrorMessage())
                }
                .createToast()
                .show()
        }

        observe(viewModel.resendEvent()) {
            // When canResend is true, SMS consent listening is restarted so that the new code can
            // also be picked up, and a success toast is shown.
            if (it.canResend) {
                SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)

                SuccessToastBuilder(requireContext())
                    .apply {
                        setMessage(getString(R.string.pay_sdk_mts_pay_otp_resend_success))
                    }
                    .createToast()
                    .show()
            }
        }

        observe(viewModel.successEvent()) {
            requireActivity().messageActivityResult(it)
        }
    }

    /**
     * Stores the message under the "paySdkResultMessage" key, sets result code 399 and finishes
     * the activity.
     */
    private fun Activity.messageActivityResult(paySdkResultMessage: MTSPayResultMessage) {
        val intent = Intent().apply {
            putExtra("paySdkResultMessage", paySdkResultMessage)
        }
        setResult(399, intent)
        finish()
    }

    override fun getScreenMode(): MTSPayScreenMode {
        return MTSPaySdk.screenMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * Every dependency comes from MTSPaySdk.getInstance(), and several use cases share the same
     * shareDataRepository.
     */
    private fun initViewModel() {
        val factory = OtpViewModelFactory(
            otpUseCase = OTPUseCaseImpl(
                MTSPaySdk.getInstance().shareDataRepository,
                MTSPaySdk.getInstance().getRepository(),
            ),
            successResultScreenVisible = RefillLewisCheckUseCaseImpl(
                shareDataRepository = MTSPaySdk.getInstance().shareDataRepository
            ),
            resultMessageUseCase = PayResultMessageFactory(
                shareDataRepository = MTSPaySdk.getInstance().shareDataRepository
            ),
            analyticsUseCase = MTSPaySdk.getInstance().getUseCase(),
            shareDataRepository = MTSPaySdk.getInstance().shareDataRepository,
            autoPaymentRegisterUseCase = AutoPaymentRegisterUseCaseImpl(
                shareDataRepository = MTSPaySdk.getInstance().shareDataRepository,
                paySdkCoreRepository = MTSPaySdk.getInstance().getRepository(),
            ),
            metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent(),
        )

        // ViewModelProvider scopes the instance to this fragment, so the factory is used only when
        // no retained instance exists yet.
        viewModel = ViewModelProvider(this, factory)
            .get(OtpViewModelImpl::class.java)
        // viewModel is typed as OtpViewModel, so the cast is needed to register it as a lifecycle
        // observer of this fragment.
        lifecycle.addObserver(viewModel as OtpViewModelImpl)
    }

    private companion object {
        /**
         * Five digits are expected before onCodeEntryCompleted passes the code to setCode.
         */
        const val CODE_LENGTH = 5
    }
}
