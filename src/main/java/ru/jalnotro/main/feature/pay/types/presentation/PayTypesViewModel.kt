/*
 * Loads the application details and the available pay types in parallel as soon as the view model
 * is built. It then either shows the choices through stateFlow or, when exactly one type comes
 * back, sends that type as a one-time selection on eventFlow. The arguments read at construction
 * supply the source and the optional payment type for both requests. An empty list or a failure
 * becomes an error in the state, and onRetryClicked then either reloads or sends
 * PayTypeSelection.None.
 */
package ru.jalnotro.main.feature.pay.types.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.mapper2.AppInfoMapper
import app.model4.PayTypeEntity
import app.paytypes.PayTypeSelection
import app.paytypes.PayTypesUiState
import kotlin.time.TimeSource
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.pay.types.entity.PayTypesArguments
import ru.jalnotro.main.feature.pay.types.entity.PayTypesStatus
import ru.jalnotro.main.feature.pay.types.presentation.adapter.PayTypeItem
import ru.jalnotro.main.feature.pay.types.presentation.adapter.SimpleAppItem
import ru.jalnotro.product.domain.usecase.GetApplicationDetailsUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetAvailablePayTypesUseCaseImpl
import ru.jalnotro.views.presentation.entity.PaymentAvailableError
import ru.jalnotro.views.presentation.entity.ServerAvailableError
import ru.jalnotro.views.utils.extensions.toWarningContent

internal class PayTypesViewModel(
    getInitialDataUseCase: FragmentArgsHolder<Any>,
    private val getApplicationDetailsUseCase: GetApplicationDetailsUseCaseImpl,
    private val getAvailablePayTypesUseCase: GetAvailablePayTypesUseCaseImpl,
) : ViewModel() {

    private val _state = MutableStateFlow(PayTypesUiState())

    /**
     * Состояние представления.
     */
    val stateFlow = _state.asStateFlow()

    val channel = ChannelFlowHolder<PayTypeSelection>()

    /**
     * Одноразовые события.
     */
    val eventFlow = channel.asFlow()

    /**
     * The cast uses as, so arguments of any other type throw ClassCastException while the view
     * model is being constructed.
     */
    private val args = getInitialDataUseCase.getArguments() as PayTypesArguments

    init { loadData() }

    fun onRetryClicked() {
        viewModelScope.launch {
            // For a payment error, retry sends PayTypeSelection.None instead of loading again; any
            // other error, or no error, starts a fresh load.
            if (stateFlow.value.error is PaymentAvailableError) {
                channel.setValue(PayTypeSelection.None)
            } else {
                loadData()
            }
        }
    }

    /** A tapped pay type is the selection, as when only one type is offered. */
    fun onSelectPayTypeClicked(payType: PayTypeEntity) {
        channel.setValue(PayTypeSelection.SelectedPayType(payType.paymentType))
    }

    private fun loadData() {
        viewModelScope.launch {
            val appInfoDeferred = async {
                // The details request runs only when the arguments carry a payment type; otherwise
                // this deferred yields null and no app item is built.
                args.paymentType?.let {
                    getApplicationDetailsUseCase.getApplicationDetails(it)
                }
            }

            val payTypesDeferred = async { getAvailablePayTypesUseCase.getAvailablePayTypes(args.source) }

            val timeStarted = TimeSource.Monotonic.markNow()
            // getOrNull turns a failed details result into null, so only the pay types result
            // decides between success and error.
            val appInfo = appInfoDeferred.await()?.getOrNull()
            val payTypes = payTypesDeferred.await()
            // Milliseconds spent waiting for both results, counted from just after both requests
            // were started.
            val timeDelay = timeStarted.elapsedNow().inWholeMilliseconds

            payTypes.handleResponse(
                onSuccess = { payTypeList ->
                    if (payTypeList.isEmpty()) {
                        // Error branches build a fresh PayTypesUiState instead of copying, so any
                        // earlier apps and pay types are dropped.
                        _state.update { PayTypesUiState(error = PaymentAvailableError) }
                    } else if (payTypeList.size == 1) {

                        // Pads the wait up to DELAY_ALLOW_WINDOW_TIME before the automatic
                        // selection: a 300 ms load gives timeDiff 600 and a 600 ms pause, while a
                        // load of 900 ms or more adds no pause.
                        val timeDiff = DELAY_ALLOW_WINDOW_TIME - timeDelay

                        if (timeDiff > 0) {
                            delay(timeDiff)
                        }

                        // With a single type the list state is left unchanged, and the type is
                        // sent straight to eventFlow as the selection.
                        channel.setValue(PayTypeSelection.SelectedPayType(payTypeList.first().paymentType))
                    } else {
                        _state.update {
                            // copy keeps isLoading and any other fields not set here; the app row
                            // appears only when details were loaded.
                            it.copy(
                                apps = listOfNotNull(appInfo?.let { app -> SimpleAppItem(AppInfoMapper.toAppInfo(app)) }),
                                payTypes = payTypeList.map(::PayTypeItem),
                                error = null,
                                status = PayTypesStatus.Complete
                            )
                        }
                    }
                },
                onError = {
                    _state.update { _ ->
                        PayTypesUiState(
                            error = if (it is ApiException) {
                                // An ApiException with code HTTP_ERROR becomes
                                // PaymentAvailableError, which retry treats as final; any other
                                // API code becomes ServerAvailableError, which retry reloads.
                                if (it.code == HTTP_ERROR)
                                    PaymentAvailableError
                                else
                                    ServerAvailableError
                            } else {
                                it.toWarningContent()
                            },
                        )
                    }
                },
                onFinally = {
                    delay(DELAY_UNBLOCK_BUTTONS)
                    _state.update { it.copy(isLoading = false) }
                }
            )
        }
    }

    private companion object {
        /**
         * Pause in milliseconds before onFinally clears isLoading.
         */
        const val DELAY_UNBLOCK_BUTTONS = 100L
        /**
         * Minimum time in milliseconds from the start of the wait to the automatic selection of a
         * single pay type.
         */
        const val DELAY_ALLOW_WINDOW_TIME = 900L
        /**
         * API error code that loadData maps to PaymentAvailableError.
         */
        const val HTTP_ERROR = 400
    }
}
