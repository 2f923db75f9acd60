/*
 * Screen where the user enters a bill number and picks a service from a list. onCreate builds the
 * view model from use cases wired to the SDK singleton's repositories and attaches it to the
 * fragment lifecycle. onViewCreated binds the views and subscribes to the view model's events,
 * which drive the service list, the input field's progress, error and completion state, and the
 * error screen. User input flows back the other way: typed bills, list clicks, retry, close and
 * back each call one view-model method.
 */
package ru.telvolin.paysdk.presentation.service

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fx.CenteredTitleType
import galvador.ServiceListAdapter
import pay.presentation.util.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayScreenMode
import ru.telvolin.paysdk.domain.usecase.RefillServiceInfoUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.SimpleServicesUseCaseImpl
import ru.telvolin.paysdk.presentation.base.PaySdkBaseFragment
import ru.telvolin.paysdkuikit.BillClickListener
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextBillInputView
import ru.telvolin.paysdkuikit.PaySdkUIKitEmptyView
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.ext.showKeyboard
import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle

/**
 * Фрагмент, экран получения счета
 */
internal class ServiceBillFragment :
    PaySdkBaseFragment(R.layout.pay_sdk_refill_fragment_simple_bill) {

    /**
     * Assigned in onCreate, so it is ready before onViewCreated subscribes to its events.
     */
    lateinit var viewModel: ServiceBillViewModel

    /**
     * Assigned in onViewCreated; onResume and onBackPressed rely on that having run first, which
     * the fragment lifecycle guarantees for onResume.
     */
    lateinit var editTextBill: PaySdkUIKitEditTextBillInputView
    lateinit var titleView: PaySdkUIKitViewTitle
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: PaySdkUIKitEmptyView

    lateinit var adapterSimpleItem: ServiceListAdapter

    override fun getScreenMode() = MTSPayScreenMode.TOP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val environment = MTSPaySdk.environment
        val paySdkCoreRepository = MTSPaySdk.getInstance().getRepository()
        val sessionState = MTSPaySdk.getInstance().shareDataRepository
        val useCase = SimpleServicesUseCaseImpl(sessionState, paySdkCoreRepository)
        val analyticsUseCase = MTSPaySdk.getInstance().getUseCase()
        val repositoryPayStateMachine = MTSPaySdk.getInstance().shareDataRepository
        val infoUseCase = RefillServiceInfoUseCaseImpl(repositoryPayStateMachine)
        val metricPushEvent = MTSPaySdk.getInstance().getMetricPushEvent()
        val factory = ServiceBillViewModelFactory(useCase, analyticsUseCase, infoUseCase, metricPushEvent)

        // Scoped to this fragment, so the provider returns the existing instance after a
        // configuration change instead of calling the factory again.
        viewModel = ViewModelProvider(this, factory)[ServiceBillFragmentViewModelImpl::class.java]

        // The cast works because the provider was asked for exactly this class, and addObserver
        // accepts it only as a lifecycle observer.
        lifecycle.addObserver(viewModel as ServiceBillFragmentViewModelImpl)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the view model restarts its work each time
        // the screen comes back.
        viewModel.onStart()

        showKeyboard(editTextBill)
        editTextBill.editText.requestFocus()
    }

    override fun onBackPressed() {
        editTextBill.setBill("")
        viewModel.onBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()

        titleView = view.findViewById(R.id.paySdkRefillUiTitle)
        editTextBill = view.findViewById(R.id.paySdkRefillUiBillEditText)
        emptyView = view.findViewById(R.id.paySdkRefillEmptyView)
        recyclerView = view.findViewById(R.id.paySdkRefillUiSimpleBillRecycler)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A tap on a list item passes that item's params straight to the view model.
        adapterSimpleItem = ServiceListAdapter { params ->
            viewModel.setParams(params)
        }
        recyclerView.adapter = adapterSimpleItem

        // список услуг
        observe(viewModel.recentEvent) { state ->
            adapterSimpleItem.items = state.services
            // The whole list is replaced, so every row is rebound.
            adapterSimpleItem.notifyDataSetChanged()
        }

        // скрываем список услуг и показываем загрузку поиска счета
        observe(viewModel.resultEvent) { state ->
            setVisible(recyclerView, !state)
            // While a bill search is running (state true), the list is hidden and the field shows
            // progress; false reverses both.
            editTextBill.showProgress = state
            editTextBill.updateUi()
        }

        // описание, иконка-подсказка и нижний текст поля ввода счета
        with(editTextBill) {
            with(topTextView) {
                val text = getString(R.string.pay_sdk_mts_pay_fragment_bill_description)
                // An empty description string hides the top text instead of leaving a blank line.
                val visibleView = text.isNotEmpty()
                setVisible(this, visibleView)
                setText(text)
            }

            // иконка-подсказка
            with(helpImageView) {
                // The hint icon stays hidden, so its click listener cannot fire unless something
                // else makes it visible.
                setVisible(this, false)
                setOnClickListener(BillClickListener(editTextBill))
            }

            // нижнее описание
            with(getString(R.string.pay_sdk_mts_pay_fragment_bill_bottom_text)) {
                // Stored as the field's default bottom text rather than set directly.
                defaultBottomText = this
            }
        }

        // передаем введенный счет во вьюмодель
        editTextBill.onBillChanged = { bill ->
            viewModel.onQueryChanged(bill)
        }

        // подставляем счет в поле ввода
        observe(viewModel.emptyEvent) { state ->
            editTextBill.setBill(state)
        }

        // показываем или скрываем экран ошибки
        observe(viewModel.contactsEvent) { state ->
            setVisible(emptyView, state)
        }

        // текст ошибки на экране ошибки
        observe(viewModel.progressEvent) { state ->
            emptyView.setText(state.getErrorMessage())
        }

        // ошибка поля ввода счета
        observe(viewModel.serviceErrorEvent) { state ->
            editTextBill.setError(state.getErrorMessage())
        }

        // обновляем состояние поля ввода счета
        observe(viewModel.loadingEvent) { state ->
            editTextBill.isComplete = state
            // Marks the entered bill as complete or not, then redraws the field, the same pairing
            // as the progress observer above.
            editTextBill.updateUi()
        }

        // Retry is delegated to the view model; the error screen stays visible until contactsEvent
        // emits false.
        emptyView.onButtonEmptyViewClicked = { viewModel.onRetry() }
        // кнопка для повторения запроса получения данных
        emptyView.setButtonText(getString(R.string.pay_sdk_refill_error_button_retry))

        with(titleView) {
            setTitleType(CenteredTitleType(R.string.pay_sdk_mts_pay_fragment_bill_title))

            // обработка нажатия кнопки "закрыть"
            onClosePressed = {
                viewModel.onClose()
                requireActivity().finish()
            }

            // Routes the title's back button through the fragment's own handler so the bill is
            // cleared here too.
            onBackPressed = {
                this@ServiceBillFragment.onBackPressed()
            }
        }
    }
}
