/*
 * Shows the root list of accounts in a RecyclerView and hands user actions to its view model.
 * onCreate builds the view model through ServiceRootViewModelFactory, using use cases taken from
 * the MTSPaySdk singleton, and registers it as a lifecycle observer. onViewCreated wires the
 * title, the adapter and three observers, and onResume calls onStart on every resume. The back
 * button and the title's close button both call onBack and then finish the activity.
 */
package ru.telvolin.paysdk.presentation.service

import galvador.AccountListAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.RefillAccountsUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle
import fx.MiniWidgetTitle
import toast.WarningToastBuilder

/**
 * Корневой фрагмент: показывает список счетов.
 */
internal class ServiceRootFragment : PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_service_root) {

    private lateinit var viewModel: ServiceSelectViewModel
    private lateinit var titleView: PaySdkUIKitViewTitle
    private lateinit var accountsRecyclerView: RecyclerView
    private lateinit var accountAdapter: AccountListAdapter

    override fun onBackPressed() {
        viewModel.onBack()
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider key is ServiceRootFragmentViewModelImpl while the field is typed as
        // ServiceSelectViewModel, so the factory must create that class for the cast below to
        // hold.
        viewModel = ViewModelProvider(
            this,
            ServiceRootViewModelFactory(
                serviceAccountUseCase = RefillAccountsUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
                simpleServicesUseCase = SimpleServicesUseCaseImpl(
                    paySdkCoreRepository = MTSPaySdk.getInstance().getRepository(),
                    shareDataRepository = MTSPaySdk.getInstance().shareDataRepository
                ),
                analyticsUseCase = MTSPaySdk.getInstance().getUseCase(),
                servicesDescriptionInfoUseCase = RefillServiceInfoUseCaseImpl(MTSPaySdk.getInstance().shareDataRepository),
                metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent(),
            )
        )[ServiceRootFragmentViewModelImpl::class.java]

        // Registering it as an observer lets the view model follow the fragment's lifecycle; the
        // cast throws ClassCastException if the provider returns another type.
        lifecycle.addObserver(viewModel as ServiceRootFragmentViewModelImpl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        titleView.onClosePressed = {
            viewModel.onBack()
            requireActivity().finish()
        }
        accountsRecyclerView = view.findViewById(R.id.paySdkMtsPayAccountsRecycler)
        accountsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A tapped account is passed straight to onItemSelected.
        accountAdapter = AccountListAdapter { viewModel.onItemSelected(it) }
        accountsRecyclerView.adapter = accountAdapter
        titleView.setTitleType(MiniWidgetTitle(R.string.pay_sdk_refill_title_init))

        /**
         * Общее событие на подгрузку списка счетов
         */
        observe(viewModel.payEvent) {
            // The whole list is replaced and fully rebound on each event.
            accountAdapter.items = it
            accountAdapter.notifyDataSetChanged()
        }

        // Each closeEvent error becomes a warning toast showing the error's message; the fragment
        // stays open.
        observe(viewModel.closeEvent) { payError ->
            WarningToastBuilder(requireContext()).apply {
                setMessage(payError.getErrorMessage())
                this.createToast().show()
            }
        }

        // True disables the recycler and each row currently attached as a child; the loop reaches
        // only those rows. On false the rows are re-enabled and the whole list is also rebound.
        observe(viewModel.successEvent) {
            accountsRecyclerView.isEnabled = !it
            for (idx in 0 until accountsRecyclerView.childCount) {
                accountsRecyclerView.getChildAt(idx).apply {
                    isEnabled = !it
                }
            }
            if (it.not()) {
                accountAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * onStart runs on every resume, including returns from other screens, and not only on the
     * first show.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onStart()
    }
}
