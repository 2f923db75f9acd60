/*
 * Keeps the auto-payment setup for a payment session in the shared store and checks user input
 * against its limits. saveAutoPayment must run first: it turns the session's auto-payment
 * parameters into Schedule and Balance entries and puts them, with the current type, into
 * sharedData.availableAutoPayments. Later calls read or change that object. Until it exists,
 * getLimits and getAutoPaymentParams return null, getSchedules is empty, setAmount and
 * setAutoPaymentParams do nothing, and checkScheduleLimit returns false.
 */
package ru.telvolin.paysdk.domain.usecase

import app.autopayment.AutoPaymentInfo
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import ru.telvolin.paysdk.presentation.autopayment.model.AutoPaymentDateLimits
import ru.telvolin.paysdk.presentation.autopayment.model.AutoPaymentTextType
import ru.telvolin.paysdk.presentation.autopayment.model.ServiceType
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdk.presentation.model.internal.AvailableAutoPayments
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitBalance
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitSchedule

internal class AutoPaymentInteractor(shareDataRepository: MtsPaySessionState) : AutoPaymentRepository {

    @JvmField
    val shareData: PaySessionStore = shareDataRepository

    /**
     * Returns null unless title, pay details, current payment tool and text type are all present;
     * the text type stays null until saveAutoPayment has stored available auto-payments.
     */
    override fun getLimits(): AutoPaymentInfo? {

        // BILL only when the refill options name a bill service; a missing refillOptions or
        // service also falls to PHONE.
        val serviceType = if (shareData.initOptions.refillOptions?.service?.bill != null) {
            ServiceType.BILL
        } else {
            ServiceType.PHONE
        }
        val title = shareData.sharedData.servicesParams?.name
        val subtitle =
            shareData.sharedData.payDetails
        val paymentToolType = shareData.paymentToolsFlowData?.currentPaymentTool
        val autoPaymentTextType = shareData.sharedData.availableAutoPayments?.let {
            when {
                // More than one entry means several types are offered, as when saveAutoPayment
                // adds both SCHEDULE and BALANCE; otherwise the current type picks the single-type
                // text.
                it.autoPaymentParams.size > 1 -> AutoPaymentTextType.ALL
                it.currentAutoPaymentType == AutoPaymentType.BALANCE -> AutoPaymentTextType.SINGLE_BALANCE
                else -> AutoPaymentTextType.SINGLE_SCHEDULE
            }
        }
        if (title != null && subtitle != null && paymentToolType != null && autoPaymentTextType != null) {
            return AutoPaymentInfo(
                serviceType,
                title,
                subtitle,
                paymentToolType,
                autoPaymentTextType
            )
        }
        return null
    }

    /**
     * Null when nothing is saved or the map holds no entry for the current type.
     */
    override fun getAutoPaymentParams(): AutoPaymentParams? {
        return shareData.sharedData.availableAutoPayments?.let {
            it.autoPaymentParams[it.currentAutoPaymentType]
        }
    }

    /**
     * Now plus one calendar month; Calendar clamps the day, so 31 January gives the last day of
     * February. saveAutoPayment uses this as the fallback next payment date.
     */
    override fun getSelectedDate(): Calendar {
        val result = Calendar.getInstance()
        result.add(Calendar.MONTH, 1)
        return result
    }

    /**
     * Each bound is inclusive and compared with compareTo, so scale is ignored (1.00 equals 1).
     * With limits, threshold, amount and monthly limit must each fall inside their range, e.g. a
     * threshold of 50 fails a 100..1000 range; without limits the threshold is not checked and the
     * other two need only be at least 1.
     */
    override fun checkBalanceLimit(
        amountThreshold: BigDecimal,
        amount: BigDecimal,
        amountLimit: BigDecimal,
        limitBalance: AutoPaymentLimitBalance?
    ): Boolean {
        if (limitBalance != null) {
            if (amountThreshold < limitBalance.balanceThreshold.min
                || amountThreshold > limitBalance.balanceThreshold.max
            ) {
                return false
            }
            if (amount < limitBalance.amount.min
                || amount > limitBalance.amount.max
            ) {
                return false
            }
            if (amountLimit < limitBalance.monthlyPaymentsLimit.min
                || amountLimit > limitBalance.monthlyPaymentsLimit.max
            ) {
                return false
            }
        } else {
            if (amount < BigDecimal.ONE ||
                amountLimit < BigDecimal.ONE
            ) {
                return false
            }
        }
        return true
    }

    override fun clearAutoPayment() {
        // A REGISTER_ERROR status is kept; any other status is reset to null.
        if (shareData.sharedData.availableAutoPayments?.autoPaymentStatus != AutoPaymentStatusType.REGISTER_ERROR) {
            shareData.sharedData.availableAutoPayments?.autoPaymentStatus = null
        }
    }

    override fun setAmount(amount: BigDecimal) {
        // A server-recommended amount takes priority: when one is present the call is ignored,
        // otherwise the amount is written into every stored entry, schedule and balance alike.
        if (shareData.sharedData.params?.autoPayment?.recommendation?.amount?.amount == null) {
            shareData.sharedData.availableAutoPayments?.autoPaymentParams?.forEach {
                it.value.amount = amount
            }
        }
    }

    override fun checkScheduleLimit(
        amount: BigDecimal,
        dayLimit: Calendar?,
        limitSchedule: AutoPaymentLimitSchedule?
    ): Boolean {
        // Amount check: inclusive min..max from the schedule limits, or at least 1 when there are
        // none.
        val result = if (limitSchedule != null) {
            amount >= limitSchedule.amount.min
                    && amount <= limitSchedule.amount.max
        } else {
            amount >= BigDecimal.ONE
        }
        // The date check also needs a stored SCHEDULE entry with a minDate and a dayLimit strictly
        // later than it; any missing piece gives false even when the amount passes.
        return result && (
                shareData.sharedData.availableAutoPayments?.autoPaymentParams?.get(
                    AutoPaymentType.SCHEDULE
                )?.let {
                    // Throws ClassCastException if the SCHEDULE key holds another subtype;
                    // saveAutoPayment and setAutoPaymentParams always store entries under the key
                    // that matches their subtype.
                    it as AutoPaymentParams.Schedule
                    // minDate is the moment saveAutoPayment ran, so dayLimit must come after that
                    // instant, compared to the millisecond.
                    it.autoPaymentDateLimits.minDate != null
                            && dayLimit != null
                            && (dayLimit.time > it.autoPaymentDateLimits.minDate?.time)
                } ?: false
                )
    }

    override fun saveAutoPayment() {
        // The linked map keeps insertion order, SCHEDULE before BALANCE, and getSchedules passes
        // that order on.
        val availableAutoPaymentTypes = linkedMapOf<AutoPaymentType, AutoPaymentParams>()
        val autoPayment = shareData.sharedData.params?.autoPayment
        // If autoPayment is null or neither type is available, the result is null and the
        // previously stored availableAutoPayments is left as it was.
        val autoPaymentType = autoPayment?.let {
            var type: AutoPaymentType? = null
            if (it.scheduleAvailable) {
                AutoPaymentType.SCHEDULE.apply {
                    type = this
                    // The amount falls back from the recommended amount to the refill amount to
                    // 500; isAmountChanged is true only when a recommended amount exists.
                    availableAutoPaymentTypes[this] = AutoPaymentParams.Schedule(
                        isEnableCommission = it.isEnableCommission,
                        defaultPromo = it.promo,
                        paymentToolPromo = it.paymentToolPromo,
                        scheduleLimits = it.limit?.schedule,
                        nextPaymentDate = it.recommendation?.date?.date?.let { date ->
                            if (date.isNotEmpty() && date.isNotBlank()) {
                                // An absent, blank or unparseable recommended date becomes null
                                // and falls back to getSelectedDate, one month from now.
                                try {
                                    // The quoted 'Z' is matched as a literal and is not read as a
                                    // zone, so the time is parsed in UTC explicitly.
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleHolder.RU_LOCALE)
                                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                        .parse(date)
                                        ?.let { parsed ->
                                            Calendar.getInstance().apply {
                                                time = parsed
                                            }
                                        }
                                } catch (e: ParseException) {
                                    null
                                }
                            } else {
                                null
                            }
                        } ?: getSelectedDate(),
                        autoPaymentDateLimits = AutoPaymentDateLimits(
                            minDate = Calendar.getInstance(),
                        ),
                        amount = it.recommendation?.amount?.amount
                            ?: shareData.initOptions.refillOptions?.amount ?: BigDecimal(500),
                        isAmountChanged = hasRecommendedAmount()
                    )
                }
            }
            if (it.balanceAvailable) {
                AutoPaymentType.BALANCE.apply {
                    // SCHEDULE stays the current type when both are available; BALANCE is current
                    // only when it is the sole type.
                    if (type == null) {
                        type = this
                    }
                    // Fixed defaults: a balance threshold of 50 and an amount max limit of 1000;
                    // the amount uses the same fallback chain as the schedule entry.
                    availableAutoPaymentTypes[this] = AutoPaymentParams.Balance(
                        isEnableCommission = it.isEnableCommission,
                        defaultPromo = it.promo,
                        paymentToolPromo = it.paymentToolPromo,
                        balanceLimits = it.limit?.balance,
                        balanceThreshold = BigDecimal(50),
                        amount = it.recommendation?.amount?.amount
                            ?: shareData.initOptions.refillOptions?.amount ?: BigDecimal(500),
                        amountMaxLimit = BigDecimal(1000),
                        isAmountChanged = hasRecommendedAmount()
                    )
                }
            }
            type
        }
        autoPaymentType?.let {
            // Replaces the whole object, so any earlier status or edits are dropped; the on flag
            // comes from the recommendation checkbox and is false when that is absent.
            shareData.sharedData.availableAutoPayments = AvailableAutoPayments(
                currentAutoPaymentType = it,
                isAutoPaymentOn = shareData.sharedData.params?.autoPayment?.recommendation?.checkboxIsSelected
                    ?: false,
                autoPaymentParams = availableAutoPaymentTypes
            )
        }
    }

    override fun setAutoPaymentParams(params: AutoPaymentParams) {
        // Ignored until saveAutoPayment has stored available payments. The subtype of params
        // decides the key and becomes the current type, replacing any earlier entry of that type.
        shareData.sharedData.availableAutoPayments?.let {
            it.currentAutoPaymentType = when (params) {
                is AutoPaymentParams.Balance -> AutoPaymentType.BALANCE
                is AutoPaymentParams.Schedule -> AutoPaymentType.SCHEDULE
            }
            it.autoPaymentParams[it.currentAutoPaymentType] = params
        }
    }

    override fun getSchedules(): ArrayList<AutoPaymentParams> {
        // A new list on each call, empty when nothing is saved; its order follows the stored map.
        val result = arrayListOf<AutoPaymentParams>()
        shareData.sharedData.availableAutoPayments?.autoPaymentParams?.let {
            result.addAll(it.values)
        }
        return result
    }

    fun hasRecommendedAmount(): Boolean {
        // True when the server recommended an amount; this feeds isAmountChanged in
        // saveAutoPayment and matches the check that makes setAmount ignore input.
        val amount = shareData.sharedData.params?.autoPayment?.recommendation?.amount?.amount
        return amount != null
    }

}
