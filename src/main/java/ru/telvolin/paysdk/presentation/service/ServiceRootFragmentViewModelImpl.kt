/*
 * Backs the service selection screen by turning a chosen account item into service lookups and
 * navigation. onStart publishes the account list through accountsEvent. onItemSelected then either
 * runs phone and bill lookups in the background or jumps straight to another screen. Lookup
 * results go to PhoneServiceHandler or BillServiceHandler, which read simpleServicesUseCase,
 * metricPushEvent and errorEvent back from this view model. loadingEvent reflects the shared count
 * of lookups in flight.
 */
package ru.telvolin.paysdk.presentation.service

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import app.account.AccountViewModel
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import pay.presentation.util.getErrorMessage
import pay.presentation.util.sendExceptionMetric
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.AccountsProvider
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MappingConsumerAdapter
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.RefillServiceDescriptionUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.exception.PaySdkException
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

internal class ServiceRootFragmentViewModelImpl(
    private val serviceAccountUseCase: AccountsProvider,
    val simpleServicesUseCase: SimpleServiceUseCase,
    private val analyticsUseCase: CardFormNavigation,
    servicesDescriptionInfoUseCase: RefillServiceDescriptionUseCase,
    val metricPushEvent: MetricPushEventUseCase,
) : PaySdkBaseViewModel(), ServiceSelectViewModel {

    val loadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Counts lookups in flight across both request chains; it is only changed in the subscribe and
     * finally callbacks, which run on the main thread after observeOn.
     */
    private var activeRequests = 0
    val errorEvent = SingleLiveEvent<MTSPayError>()
    val accountsEvent = SingleLiveEvent<List<AccountViewModel>>()

    /**
     * These interface accessors return the same event instances the handlers and this class write
     * to, so observers see every update.
     */
    override fun getPayEvent(): SingleLiveEvent<List<AccountViewModel>> =
        accountsEvent

    override fun getSuccessEvent(): SingleLiveEvent<Boolean> =
        loadingEvent

    override fun getCloseEvent(): SingleLiveEvent<MTSPayError> =
        errorEvent

    /**
     * A fatal error sends the user to the result screen and posts nothing to errorEvent. Any other
     * error shows a snackbar with its localized message and is then posted to errorEvent. The
     * exception metric is sent in both cases.
     */
    private fun handleError(exception: PaySdkException) {
        exception.sendExceptionMetric()
        if (exception.payError.errorIsFatal) {
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            val localizedMessage = exception.payError.getErrorMessage()
            analyticsUseCase.showCardSnackbar(localizedMessage)
            errorEvent.value = exception.payError
        }
    }

    override fun onBack() {
        analyticsUseCase.openCardTotal()
        metricPushEvent.showPrevious()
    }

    override fun onItemSelected(item: AccountViewModel) {
        // The branch is chosen by the enum's position, not by name, so reordering the type's
        // constants changes the behaviour; ordinals other than 0, 1 and 2 do nothing.
        when (item.type.ordinal) {
            0 -> {
                if (item.selected) {
                    analyticsUseCase.openCardScanner()
                    metricPushEvent.showConfirm()
                }

                // для телефона
                val phone = item.iconUrl
                if (!phone.isNullOrEmpty()) {
                    // Work runs on the io scheduler and results come back on the main thread,
                    // where the handlers update events. The counter goes up on subscribe and down
                    // in finally, on success or error alike. If both phone and bill are set, the
                    // count reaches 2, and loading stays true after the first finishes because the
                    // count is 1, not 0.
                    simpleServicesUseCase
                        .payService(null, mapOf("phone" to phone))
                        .subscribeOn(Schedulers.io())
                        .let { SingleObserveOn(it, AndroidSchedulers.mainThread()) }
                        .let { SingleDoOnSubscribe(it) { activeRequests++; loadingEvent.value = true } }
                        .let { SingleDoFinally(it) { activeRequests--; loadingEvent.value = activeRequests > 0 } }
                        .paySdkSubscribeEx(
                            PhoneServiceHandler(this, phone, item),
                            MappingConsumerAdapter(1) { exception -> handleError(exception as PaySdkException) }
                        )
                        .let { addDisposable(it) }

                    // These metrics fire right after the lookup is started, not after it
                    // completes, and only for an unselected item.
                    if (!item.selected) {
                        metricPushEvent.showToast()
                        analyticsUseCase.showCardSuccess()
                    }
                }

                // The bill comes from actionUrl and is checked independently of the phone, so one
                // item can start both lookups at once.
                val bill = item.actionUrl
                if (!bill.isNullOrEmpty()) {
                    simpleServicesUseCase
                        .payService(null, mapOf("bill" to bill))
                        .subscribeOn(Schedulers.io())
                        .let { SingleObserveOn(it, AndroidSchedulers.mainThread()) }
                        .let { SingleDoOnSubscribe(it) { activeRequests++; loadingEvent.value = true } }
                        .let { SingleDoFinally(it) { activeRequests--; loadingEvent.value = activeRequests > 0 } }
                        .paySdkSubscribeEx(
                            BillServiceHandler(this, bill, item),
                            MappingConsumerAdapter(2) { exception -> handleError(exception as PaySdkException) }
                        )
                        .let { addDisposable(it) }

                    // Same rule as the phone branch, but the second analytics call differs:
                    // openCardRate here instead of showCardSuccess.
                    if (!item.selected) {
                        metricPushEvent.showToast()
                        analyticsUseCase.openCardRate()
                    }
                }
            }
            1 -> {
                metricPushEvent.showWarning()
                // Stored service state is cleared before the contacts screen opens, so that screen
                // starts without leftover results.
                simpleServicesUseCase.clearServiceState()
                analyticsUseCase.openCardWarning()
                MTSPaySdk.SdkController.getInstance()
                MTSPaySdk.getInstance().getSession().showContacts()
            }
            2 -> {
                metricPushEvent.showLoader()
                // As in the branch above, service state is cleared first; this path opens the bill
                // screen with no lookup.
                simpleServicesUseCase.clearServiceState()
                analyticsUseCase.openCardReceipt()
                MTSPaySdk.SdkController.getInstance()
                MTSPaySdk.getInstance().getSession().showServiceBill()
            }
        }
    }

    //region LifeCycle
    override fun onStart() {
        // The accounts are fetched synchronously on each start and replace the list published in
        // accountsEvent.
        serviceAccountUseCase.getAccounts().let(accountsEvent::setValue)
    }
    //endregion

}
