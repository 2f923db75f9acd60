/*
 * Screen for the balance top-up status flow. It builds its view model from the SDK singleton's
 * shared session state, repository and use cases, and registers it as a lifecycle observer. The
 * title's back and close buttons and the system back action are forwarded to the view model. Three
 * view-model event streams drive the progress bar, a warning toast, and finishing the host
 * activity with a result message. The view model's start is re-invoked on every resume.
 */
package ru.telvolin.paysdk.presentation.topup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import fx.HiddenTitleType
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentMethodMapper
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentProcessUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.topup.usecase.TopUpBalanceUseCaseImpl
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import toast.WarningToastBuilder

internal class TopUpLewisStatusPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_topup_lewis_balance) {

    /**
     * The field is typed as TopUpViewModel, but it is always filled with
     * TopUpLewisStatusPayFragmentViewModelImpl, which the cast in onCreate relies on.
     */
    lateinit var viewModel: TopUpViewModel

    lateinit var progressBar: ProgressBar

    lateinit var titleView: PaySdkUIKitViewTitle

    lateinit var mtsPayTitleView: TextView

    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every dependency comes from MTSPaySdk.getInstance(), so the SDK must be set up before
        // this fragment is created. ViewModelProvider only calls the factory when no view model is
        // already stored for this fragment.
        viewModel = ViewModelProvider(
            this, TopUpLewisStatusPayViewModelFactory(
                TopUpBalanceUseCaseImpl(
                    MTSPaySdk.getInstance().shareDataRepository,
                    MTSPaySdk.getInstance().getRepository()
                ),
                PaymentProcessUseCaseImpl(
                    MTSPaySdk.getInstance().getRepository(),
                    MTSPaySdk.getInstance().shareDataRepository,
                    PaymentMethodMapper()
                ),
                ServiceParamsUseCaseImpl(
                    MTSPaySdk.getInstance().getRepository(),
                    MTSPaySdk.getInstance().shareDataRepository,
                    RefillOptionsMapperImpl()
                ),
                AutoPaymentRegisterUseCaseImpl(
                    MTSPaySdk.getInstance().shareDataRepository,
                    MTSPaySdk.getInstance().getRepository(),
                ),
                MTSPaySdk.getInstance().shareDataRepository,
                MTSPaySdk.getInstance().getUseCase(),
                MTSPaySdk.getInstance().getMetricPushEvent()
            )
        )[TopUpLewisStatusPayFragmentViewModelImpl::class.java]
        // The cast matches the class requested from the provider just above. Observing the
        // lifecycle lets the view model react to fragment state changes without further calls from
        // here.
        lifecycle.addObserver(viewModel as TopUpLewisStatusPayFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        // The lateinit view fields are only assigned here, so touching them before onViewCreated
        // throws UninitializedPropertyAccessException.
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        progressBar = view.findViewById(R.id.paySdkTopUpBalanceProgressBar)
        mtsPayTitleView = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        titleView.setTitleType(HiddenTitleType())
        // The title's back button and the system back action both go through viewModel.onBack.
        titleView.onBackPressed = {
            viewModel.onBack()
        }
        titleView.onClosePressed = {
            viewModel.onClose()
        }

        // The loading flag drives the progress bar.
        observe(viewModel.errorEvent) { isLoading ->
            progressBar.setVisible(isLoading)
        }

        // A failed top-up is shown as a warning toast; the view model has already returned to the
        // payment tools.
        observe(viewModel.successEvent) { error ->
            WarningToastBuilder(requireContext()).apply {
                setMessage(error.getErrorMessage())
            }.createToast().show()
        }

        // The message travels back to the caller under the extra key paySdkResultMessage. The
        // activity is then finished, which ends the flow.
        observe(viewModel.balanceEvent) { message ->
            requireActivity().setResult(399, Intent().putExtra("paySdkResultMessage", message))
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Calling this from onResume means onStart runs again each time the screen returns to the
        // foreground, not only on first display.
        viewModel.onStart()
    }
}
