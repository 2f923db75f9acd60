/*
 * Shows the payment status screen: it builds the status view model from SDK singletons, wires the
 * title's back and close actions and the bottom button to it, and starts a status check on each
 * resume. The view model answers through two events that the fragment observes. A result message
 * is handed to the calling activity before it finishes, and an error is shown as a warning toast.
 * An extra button opens the default SMS app when the device has one.
 */
package ru.telvolin.paysdk.presentation.status

import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.view.setDebouncedClickListener
import androidx.core.content.ContextCompat
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.PayResultMessageFactory
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SuccessResultScreenVisibleUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.status.usecase.StatusPayUseCaseImpl
import ru.telvolin.paysdkuikit.granat.button.ButtonHeightState
import ru.telvolin.paysdkuikit.granat.button.ButtonTypeState
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.CenteredTitleType
import toast.WarningToastBuilder

internal class StatusPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_status) {

    private lateinit var viewModel: PayStatusViewModel

    private lateinit var titleView: PaySdkUIKitViewTitle

    private lateinit var buttonReturn: PaySdkUiKitButton

    private lateinit var buttonContainer: ViewGroup

    /**
     * System back and the title's back arrow both call the view model's onBack, so they behave the
     * same.
     */
    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the view model per fragment, so the factory and its use cases
        // are built on every onCreate but used only when no stored instance exists; the instance
        // is then registered as an observer of this fragment's lifecycle.
        viewModel = ViewModelProvider(
            this,
            StatusPayFragmentViewModelFactory(
                StatusPayUseCaseImpl(
                    MTSPaySdk.SdkController.getInstance().shareDataRepository,
                    MTSPaySdk.SdkController.getInstance().getRepository()
                ),
                SuccessResultScreenVisibleUseCaseImpl(MTSPaySdk.SdkController.getInstance().shareDataRepository),
                PayResultMessageFactory(MTSPaySdk.SdkController.getInstance().shareDataRepository),
                MTSPaySdk.SdkController.getInstance().getUseCase(),
                PaymentToolsUseCaseImpl(
                    MTSPaySdk.SdkController.getInstance().shareDataRepository,
                    MTSPaySdk.SdkController.getInstance().getRepository()
                ),
                MTSPaySdk.SdkController.getInstance().getMetricPushEvent()
            )
        ).get(StatusPayFragmentViewModelImpl::class.java).also {
            lifecycle.addObserver(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        buttonReturn = view.findViewById(R.id.paySdkMtsPayButtonBottom)
        buttonContainer = view.findViewById(R.id.paySdkSbpButtonContainer)

        titleView.setTitleType(CenteredTitleType(R.string.pay_sdk_mts_pay_status_fragment_header_title))

        titleView.onBackPressed = {
            viewModel.onBack()
        }
        // Close finishes the activity first and only then reports the close to the view model.
        titleView.onClosePressed = {
            requireActivity().finish()
            viewModel.onClose()
        }
        setDebouncedClickListener({
            viewModel.onRetry()
        }, buttonReturn)

        observe(viewModel.getFinishEvent()) {
            WarningToastBuilder(requireContext()).apply {
                setMessage(it.getErrorMessage())
                createToast().show()
            }
        }

        // A result message ends the flow: it goes back to the caller under the extra
        // paySdkResultMessage with result code 399, and the activity finishes.
        observe(viewModel.getStatusEvent()) {
            requireActivity().setResult(
                399,
                Intent().apply {
                    putExtra("paySdkResultMessage", it)
                }
            )
            requireActivity().finish()
        }

        // The container is emptied before the optional SMS button is added, so it holds at most
        // that one button.
        buttonContainer.removeAllViews()

        // getDefaultSmsPackage returns null when no default SMS app is set, and then the button is
        // not added.
        val packageName =
            Telephony.Sms.getDefaultSmsPackage(requireActivity())

        if (!packageName.isNullOrEmpty()) {
            buttonContainer.addView(
                PaySdkUiKitButton(requireContext()).apply {
                    typeState = ButtonTypeState.GHOST
                    text = getString(R.string.pay_sdk_mts_pay_status_fragment_button_open_sms)
                    leftDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.pay_sdk_mts_pay_ic_box_open)
                    heightState = ButtonHeightState.MEDIUM
                    // Открывает SMS-приложение по умолчанию
                    setDebouncedClickListener({
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity, and then the click does nothing.
                        this@StatusPayFragment.requireActivity().packageManager.getLaunchIntentForPackage(packageName)
                            ?.also {
                                startActivity(it)
                            }
                    }, this)
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume calls onStart, which subscribes to the status again, so coming back to this
        // screen repeats the check.
        viewModel.onStart()
    }
}
