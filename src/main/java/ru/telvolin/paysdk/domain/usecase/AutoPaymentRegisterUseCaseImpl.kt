/*
 * Registers an auto-payment with the core repository and reads or updates the auto-payment state
 * kept in the shared session store. requestAutoPayment reads the current auto-payment type and its
 * parameters from availableAutoPayments. It turns them into either a balance-limit or a fixed-date
 * PaymentPlan and sends that plan with the session id of simpleRefillInit. The other methods only
 * read or change fields of sharedData. Both availableAutoPayments and the session id must be set
 * before requestAutoPayment runs, or the `!!` calls throw.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPaymentInfo
import io.reactivex.Single
import repository.PaySdkCoreRepository
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentType
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import app.pay.PaySessionStore
import app.withdrawal.BalanceLimits
import app.withdrawal.FixedDate
import app.withdrawal.PaymentPlan
import app.withdrawal.PaymentCondition

internal class AutoPaymentRegisterUseCaseImpl(
    shareDataRepository: PaySessionStore,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : AutoPaymentUseCase {
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun requestAutoPayment(disableNotification: Boolean): Single<AutoPaymentInfo> {
        // `with` makes currentAutoPaymentType and autoPaymentParams resolve against
        // availableAutoPayments, which must be non-null here.
        return with(shareDataRepository.sharedData.availableAutoPayments!!) {
            when (currentAutoPaymentType) {
                AutoPaymentType.BALANCE -> {
                    // The map entry for the current type is cast to Balance, so a missing entry or
                    // a Schedule entry under BALANCE throws at this cast.
                    val autoPaymentParams =
                        autoPaymentParams[currentAutoPaymentType] as AutoPaymentParams.Balance
                    // The threshold and amountMaxLimit become the balance limits.
                    // disableNotification is passed through as confirmConditionsAfterPayment.
                    val paymentPlan = PaymentPlan(
                        condition = PaymentCondition(
                            balanceLimits = BalanceLimits(
                                balanceThreshold = autoPaymentParams.balanceThreshold,
                                monthlyPaymentsLimit = autoPaymentParams.amountMaxLimit
                            )
                        ),
                        amount = autoPaymentParams.amount,
                        confirmConditionsAfterPayment = disableNotification
                    )
                    // The session id comes from simpleRefillInit and must be present. Both
                    // branches return this Single unchanged.
                    paySdkCoreRepository.registerAutoPayment(
                        sessionIdHeader = shareDataRepository.sharedData.simpleRefillInit?.sessionId!!,
                        request = paymentPlan
                    )
                }

                AutoPaymentType.SCHEDULE -> {
                    // The same lookup and cast as the balance branch applies, this time to
                    // Schedule.
                    val autoPaymentParams =
                        autoPaymentParams[currentAutoPaymentType] as AutoPaymentParams.Schedule
                    val paymentPlan = PaymentPlan(
                        condition = PaymentCondition(
                            fixedDate = FixedDate(
                                fixedDate = autoPaymentParams.nextPaymentDate.time
                            )
                        ),
                        amount = autoPaymentParams.amount,
                        confirmConditionsAfterPayment = disableNotification
                    )
                    // This is the same registration call as the balance branch and differs only in
                    // the plan's condition.
                    paySdkCoreRepository.registerAutoPayment(
                        sessionIdHeader = shareDataRepository.sharedData.simpleRefillInit?.sessionId!!,
                        request = paymentPlan
                    )
                }
            }
        }
    }

    override fun hasAutoPayment(): Boolean {
        // If there are no available auto-payments, the result is false rather than an error.
        return shareDataRepository.sharedData.availableAutoPayments?.isAutoPaymentOn ?: false
    }

    /**
     * The OTP info is stored and the status moves to OTP_CONFIRM. The status change is skipped
     * when availableAutoPayments is null.
     */
    override fun setConfirmOtp(confirmOtp: ConfirmOTP) {
        shareDataRepository.sharedData.apply {
            paymentProcessConfirmInfo = confirmOtp
            availableAutoPayments?.autoPaymentStatus = AutoPaymentStatusType.OTP_CONFIRM
        }
    }

    override fun setAutoPaymentStatus(status: AutoPaymentStatusType) {
        shareDataRepository.sharedData.availableAutoPayments?.autoPaymentStatus = status
    }

    /**
     * This flags that the result came from an auto-payment and turns isAutoPaymentOn on. It does
     * not clear any stored parameters.
     */
    override fun resetAutoPayment() {
        shareDataRepository.sharedData.apply {
            resultFromAutoPayment = true
            availableAutoPayments?.isAutoPaymentOn = true
        }
    }

    /**
     * This returns true once any payment success result is stored and never looks at the
     * auto-payment fields.
     */
    override fun isAutoPaymentEnabled(): Boolean {
        return shareDataRepository.sharedData.paymentSuccessResult != null
    }
}
