/*
 * Backs the auto-payment screen: it keeps the chosen period, threshold, amount and schedule
 * inputs, checks them against the limits of the selected parameter set, and hands the result to
 * the payment session. onStart loads the parameter list and limits from autoPaymentUseCase and
 * restores any saved selection. After that, selectPeriod and the setters each re-run
 * updateValidity, which publishes the validity flags. reset writes the inputs into the selected
 * parameters and saves them. When auto-payment is enabled it then registers asynchronously before
 * startPaymentSdk opens the result or payment-tools screen. Every output goes through a
 * SingleLiveEvent, and several accessors expose a field whose name differs from the accessor's
 * name.
 */
package ru.telvolin.paysdk.presentation.autopayment

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers


import java.math.BigDecimal
import java.math.BigInteger
import java.util.Calendar

import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdk.domain.usecase.AutoPaymentRepository
import ru.telvolin.paysdk.domain.usecase.AutoPaymentUseCase
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MessageTransformer
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent



import app.autopayment.AutoPaymentInfo

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class AutoPaymentFragmentViewModelImpl(private val autoPaymentUseCase: AutoPaymentRepository,
                                                private val autoPaymentRegisterUseCase: AutoPaymentUseCase,
                                                private val resultMessageUseCase: MessageTransformer,
                                                private val analyticsUseCase : CardFormNavigation,
                                                private val metricPushEvent: MetricPushEventUseCase)
    : PaySdkBaseViewModel(), AutoPaymentViewModel
{

    private val autoPaymentParamsLiveData = SingleLiveEvent<List<AutoPaymentParams>>()
    private val paymentInfoLiveData = SingleLiveEvent<AutoPaymentInfo>()

    private val selectedParamsLiveData = SingleLiveEvent<AutoPaymentParams>()
    private val scheduleDateLiveData = SingleLiveEvent<Calendar>()
    private val limitValidLiveData = SingleLiveEvent<Boolean>()

    private val selectedIndexLiveData = SingleLiveEvent<Int>()
    private val registeringLiveData = SingleLiveEvent<Boolean>()

    private val finishLiveData  = SingleLiveEvent<Boolean>()
    private val resultMessageLiveData = SingleLiveEvent<MTSPayResultMessage>()

    private val limitErrorLiveData = SingleLiveEvent<Boolean>()

    // The balance inputs and scheduleAmount start at zero until the matching setter runs, and only
    // reset copies them into the selected parameters.
    private var balanceThreshold = BigDecimal(BigInteger.ZERO)
    private var amount = BigDecimal(BigInteger.ZERO)
    private var amountLimit = BigDecimal(BigInteger.ZERO)

    // Starts as the current moment, and setStartDate can make it null, which stops reset from
    // updating Schedule parameters.
    private var scheduleDate : Calendar? = Calendar.getInstance()
    private var scheduleAmount = BigDecimal(BigInteger.ZERO)

    // Accessors pair with fields by the code, not by name, for example progressEvent emits the
    // registration-finished flag.
    override fun progressEvent(): SingleLiveEvent<Boolean> = finishLiveData

    override fun amountErrorEvent(): SingleLiveEvent<AutoPaymentParams> = selectedParamsLiveData

    override fun messageEvent(): SingleLiveEvent<MTSPayResultMessage> = resultMessageLiveData

    // Does nothing when no parameters are selected; otherwise the local inputs overwrite the
    // selection before it is marked changed and saved.
    override fun reset() {
        selectedParamsLiveData.value?.let {
            if (it is AutoPaymentParams.Balance) {
                it.balanceThreshold = balanceThreshold
                it.amount = amount
                it.amountMaxLimit = amountLimit

                autoPaymentRegisterUseCase.isAutoPaymentEnabled()
                analyticsUseCase.openCardLimits()

            } else if (it is AutoPaymentParams.Schedule) {
                // With a null date the Schedule keeps its old amount and date but is still marked
                // changed and saved below.
                scheduleDate?.let { schedule ->
                    it.amount = scheduleAmount
                    it.nextPaymentDate = schedule

                    autoPaymentRegisterUseCase.isAutoPaymentEnabled()
                    analyticsUseCase.openCardDiscount()
                }
            }
            it.markAmountChanged()
            autoPaymentUseCase.setAutoPaymentParams(it)

            // The enabled path registers first: resetAutoPayment runs before the request,
            // doOnSuccess opens the session screen, and the subscribe success then sets
            // finishLiveData. Errors go to onRegisterError, and doFinally raises the registering
            // flag on both outcomes.
            if (autoPaymentRegisterUseCase.isAutoPaymentEnabled()) {
                autoPaymentRegisterUseCase.resetAutoPayment()

                addDisposable(
                    autoPaymentRegisterUseCase.requestAutoPayment(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(::onRegisterSuccess)
                        .doFinally(::onRegisterFinally)
                        .paySdkSubscribeEx({ finishLiveData.value = true }, ::onRegisterError)
                )

            } else {

                // Without auto-payment there is no request, so the registering flag is raised at
                // once before the session screen opens.
                registeringLiveData.value = true

                startPaymentSdk()
            }
        }
    }

    override fun navigationEvent(): SingleLiveEvent<List<AutoPaymentParams>> = autoPaymentParamsLiveData

    override fun selectedIndexEvent() : SingleLiveEvent<Int> = selectedIndexLiveData

    // Reselecting the current index does nothing. Otherwise the index must lie within the loaded
    // list, or the list get throws. If the list was never loaded, only the index is stored.
    override fun selectPeriod(index: Int) {
        if (selectedIndexLiveData.value != index) {
            selectedIndexLiveData.value = index
            autoPaymentParamsLiveData.value?.let {
                it[index]?.let { params ->

                    selectedParamsLiveData.value = params

                    if (params is AutoPaymentParams.Balance) {
                        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
                        analyticsUseCase.openCardHelp()
                    }
                    else if (params is AutoPaymentParams.Schedule) {
                        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
                        analyticsUseCase.openCardReview()
                    }

                    updateValidity()
                }
            }
        }
    }

    override fun dateEvent(): SingleLiveEvent<Boolean> = limitValidLiveData

    override fun successEvent(): SingleLiveEvent<AutoPaymentInfo> = paymentInfoLiveData

    override fun clear() {
        metricPushEvent.showSuccess()
    }

    // The equality guards use BigDecimal.equals, which includes scale, so changing 1.0 to 1.00
    // still re-validates.
    override fun setLimit(balanceThreshold: BigDecimal) {
        if (this.balanceThreshold != balanceThreshold) {
            this.balanceThreshold = balanceThreshold
            updateValidity()
        }
    }

    override fun setMaxAmount(amount: BigDecimal) {
        if (this.amount != amount) {
            this.amount = amount
            updateValidity()
        }
    }

    override fun setMinAmount(amountLimit: BigDecimal) {
        if (this.amountLimit != amountLimit) {
            this.amountLimit = amountLimit
            updateValidity()
        }
    }

    override fun setFee(amount: BigDecimal) {
        if (scheduleAmount != amount) {
            scheduleAmount = amount
            updateValidity()
        }
    }

    // Calendar equality checks the time and the calendar settings, and a null date is accepted and
    // passed on to checkScheduleLimit.
    override fun setStartDate(date: Calendar?) {
        if (scheduleDate != date) {
            scheduleDate = date
            updateValidity()
        }
    }

    override fun periodEvent(): SingleLiveEvent<Boolean> = registeringLiveData

    override fun cardEvent(): SingleLiveEvent<Boolean> = limitErrorLiveData

    override fun limitEvent(): SingleLiveEvent<Calendar> = scheduleDateLiveData

    override fun onSubmit() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardSettings()
        startPaymentSdk()
    }

    override fun onBackClick() {
        scheduleDateLiveData.value = autoPaymentUseCase.getSelectedDate()
    }

    // Must run before selections and setters, since they rely on the list and selection it loads.
    override fun onStart() {

        autoPaymentUseCase.clearAutoPayment()

        // The default result message is published only when auto-payment is already enabled.
        if (autoPaymentRegisterUseCase.isAutoPaymentEnabled()) {

            resultMessageUseCase.toResultMessageDefault().let {
                resultMessageLiveData.value = it
            }
        }

        autoPaymentParamsLiveData.value = autoPaymentUseCase.getSchedules()
        paymentInfoLiveData.value = autoPaymentUseCase.getLimits()

        autoPaymentUseCase.getAutoPaymentParams()?.let {

            // indexOf gives -1 when the saved parameters are not in the list, and the non-null
            // assertion throws if getSchedules returned null.
            selectedIndexLiveData.value = autoPaymentParamsLiveData.value!!.indexOf(it)
            selectedParamsLiveData.value = it

        }

        updateValidity()
    }

    private fun onRegisterSuccess(registerData: Any?) = startPaymentSdk()

    // A failed registration is recorded as REGISTER_ERROR, but the flow still goes on to a session
    // screen.
    private fun onRegisterError(fault: Throwable) {
        autoPaymentRegisterUseCase.setAutoPaymentStatus(AutoPaymentStatusType.REGISTER_ERROR)
        startPaymentSdk()
    }

    private fun onRegisterFinally()  {
        registeringLiveData.value = true
    }

    // The enabled flag is read again here, so a change made during registration picks the screen.
    private fun startPaymentSdk() {
        if (autoPaymentRegisterUseCase.isAutoPaymentEnabled()) {
            MTSPaySdk.getInstance().getSession().showResultPay()
        } else {
            MTSPaySdk.getInstance().getSession().showPaymentTools()
        }
    }

    override fun onCancel() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardInfo()
    }

    override fun hideKeyboard() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardNotice()
    }

    override fun onRetry() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardTax()
    }

    override fun showSummary() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardEnd()
    }

    override fun onLimitInfoClick() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardLimitInfo()
    }

    override fun onCloseClick() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardClose()
    }

    // Emits nothing when no parameters are selected. Limits come from the selected parameters,
    // while the values come from this view model's fields.
    private fun updateValidity() {

        selectedParamsLiveData.value?.let {

            if (it is AutoPaymentParams.Balance) {

                val limits = it.balanceLimits

                // Uses compareTo, so for example amount 500 with amountLimit 300 is invalid and
                // raises the limit error, while 300 against 300.00 passes to checkBalanceLimit.
                if (amount > amountLimit) {
                    limitValidLiveData.value = false
                    limitErrorLiveData.value = true
                }
                else {
                    limitErrorLiveData.value = false
                    limitValidLiveData.value = autoPaymentUseCase.checkBalanceLimit(balanceThreshold, amount, amountLimit, limits)
                }

            }
            else if (it is AutoPaymentParams.Schedule) {

                val limits = it.scheduleLimits

                // The Schedule path never touches limitErrorLiveData, which keeps whatever value
                // it last had.
                limitValidLiveData.value = autoPaymentUseCase.checkScheduleLimit(scheduleAmount, scheduleDate, limits)

            }
        }

    }

    override fun openDatePicker() {
        autoPaymentRegisterUseCase.isAutoPaymentEnabled()
        analyticsUseCase.openCardCalendar()
    }

}
