package ru.telvolin.paysdk.presentation.topup

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import fx.HiddenTitleType
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRegisterUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentMethodMapper
import ru.telvolin.paysdk.domain.usecase.RefillOptionsMapperImpl
import ru.telvolin.paysdk.domain.usecase.ServiceParamsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.StartPaymentProcessUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdk.presentation.topup.usecase.TopUpBalanceUseCaseImpl
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

/**
 * Screen that polls the top-up balance and ends the payment with a result on success or error, or
 * closes the host activity.
 */
internal class TopUpLewisStatusPayFragment : PaySdkBaseFragment(R.layout.pay_sdk_mts_pay_fragment_topup_lewis_balance) {

    lateinit var viewModel: TopUpViewModel

    lateinit var progressBar: ProgressBar

    lateinit var titleView: PaySdkUIKitViewTitle

    lateinit var mtsPayTitleView: TextView

    override fun onBackPressed() {
        viewModel.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory only builds TopUpLewisStatusPayFragmentViewModelImpl, so the requested class
        // must stay that type or one of its supertypes.
        viewModel = ViewModelProvider(
            this, TopUpLewisStatusPayViewModelFactory(
                TopUpBalanceUseCaseImpl(
                    MTSPaySdk.getInstance().shareDataRepository,
                    MTSPaySdk.getInstance().getRepository()
                ),
                StartPaymentProcessUseCaseImpl(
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
                MTSPaySdk.useCase,
                MTSPaySdk.getInstance().getMetricPushEvent()
            )
        )[TopUpLewisStatusPayFragmentViewModelImpl::class.java]
        // viewModel is typed as TopUpViewModel, so it is cast to the Impl to observe this
        // fragment's lifecycle; another implementation would throw here.
        lifecycle.addObserver(viewModel as TopUpLewisStatusPayFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        progressBar = view.findViewById(R.id.paySdkTopUpBalanceProgressBar)
        mtsPayTitleView = view.findViewById(R.id.paySdkMtsPayTextViewTitle)
        titleView.setTitleType(HiddenTitleType())
        titleView.onBackPressed = {
            viewModel.onBack()
        }
        titleView.onClosePressed = {
            viewModel.onClose()
        }

        observe(viewModel.successEvent) {
            viewModel.onEndPayment(it)
        }

        // An error is not reported as a failure: the payment ends as PROCESSING, carrying the
        // pair's second value.
        observe(viewModel.errorEvent) { error ->
            viewModel.onEndPayment(
                TopUpLewisSuccessPayResult(
                    error.second,
                    TopUpLewisStatus.PROCESSING
                )
            )
        }

        // Finishes the whole host activity, not just this fragment.
        observe(viewModel.closeEvent) {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it repeats each time the screen comes back to the foreground.
        viewModel.onStart()
    }
}
