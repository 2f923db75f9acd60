/*
 * Runs the one-time-code steps for a session: resending codes and confirming either a payment or
 * an autopayment registration, each request keyed by the session id from the shared store. The
 * three listener methods write outcomes back into that shared session data: the payment success
 * result, a refreshed resend delay, and the autopayment registration status. getConfirmOtp reads
 * the confirmation info that the shared data currently holds.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPayment
import payment.confirm2.ConfirmInfo
import payment.confirm2.PaymentConfirmInput
import io.reactivex.Single
import app.withdrawal.OtpCode
import repository.PaySdkCoreRepository
import autopayment.AutoPaymentCodeResponse
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl
import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmOTPType
import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnErrorEx
import app.pay.MtsPaySessionState
import app.pay.PaySessionStore

/**
 * Юзкейс подтверждения действий по СМС кода

 * @property shareDataRepository репозиторий хранения общих данных для проведения платёжных операций
 */
internal class OTPUseCaseImpl(
    shareDataRepository: MtsPaySessionState,
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) : ConfirmOtpUseCase {

    /**
     * Held through the interface type, although the constructor requires the concrete
     * implementation.
     */
    internal val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    internal val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * Returns the stored confirmation info only when it is a ConfirmOTP; any other confirmation
     * kind, or nothing stored, gives null.
     */
    override fun getConfirmOtp(): ConfirmOTP? =
        if (shareDataRepository.sharedData.paymentProcessConfirmInfo is ConfirmOTP) {
            shareDataRepository.sharedData.paymentProcessConfirmInfo as ConfirmOTP
        } else {
            null
        }

    /**
     * The same pattern is used by all four calls below. Subscribing clears the stored OTP error so
     * an old error is not shown during the retry. A failure is stored as the new OTP error.
     * Success passes the response on unchanged.
     */
    override fun loadConfirmOtp(): Single<AutoPaymentCodeResponse> =
        paySdkCoreRepository.resendAutoPaymentSMS(
            shareDataRepository.getSessionId()
        )
            .doOnSubscribe { ResendAutoPaymentCodeLoading(this).invoke(it) }
            .paySdkDoOnErrorEx { ResendAutoPaymentCodeError(this).invoke(it) }
            .map { ResendAutoPaymentCodeResult(it) }

    /**
     * Confirms the payment process with the code wrapped as PaymentConfirmOTPType; the second
     * argument is always passed as null.
     */
    override fun verifyOtp(code: String): Single<ConfirmInfo> = paySdkCoreRepository.paymentConfirm(
        shareDataRepository.getSessionId(),
        null,
        PaymentConfirmInput(PaymentConfirmOTPType(code))
    )
        .doOnSubscribe { SendPaymentProcessSmsCodeLoading(this).invoke(it) }
        .paySdkDoOnErrorEx { SendPaymentProcessSmsCodeError(this).invoke(it) }
        .map { SendPaymentProcessSmsCodeResult(it) }

    /**
     * Confirms an autopayment registration with the code, unlike verifyOtp, which confirms the
     * payment process.
     */
    override fun sendOtp(code: String): Single<AutoPayment> = paySdkCoreRepository.confirmAutoPaymentWithOtp(
        sessionIdHeader = shareDataRepository.getSessionId(),
        otpConfirm = OtpCode(code)
    )
        .doOnSubscribe { SendAutoPaymentSmsCodeLoading(this).invoke(it) }
        .paySdkDoOnErrorEx { SendAutoPaymentSmsCodeError(this).invoke(it) }
        .map { SendAutoPaymentSmsCodeResult(it) }

    /**
     * Resends the code for the payment process, while loadConfirmOtp resends the autopayment code.
     */
    override fun resendOtp(): Single<AutoPaymentCodeResponse> = paySdkCoreRepository.resendSMS(shareDataRepository.getSessionId())
        .doOnSubscribe { ResendPaymentProcessCodeLoading(this).invoke(it) }
        .paySdkDoOnErrorEx { ResendPaymentProcessCodeError(this).invoke(it) }
        .map { ResendPaymentProcessCodeResult(it) }

    override fun setFirstListener(confirm: ConfirmInfo) {
        // BannerUseCaseImpl.getBanner later reads the banner from this stored success result.
        shareDataRepository.sharedData.paymentSuccessResult = confirm.successResult
    }

    /**
     * Keeps the stored phone but takes the resend delay from the resend response. Nothing changes
     * when the stored info is null or not a ConfirmOTP.
     */
    override fun setSecondListener(resendSMS: AutoPaymentCodeResponse) {
        // Reading the property once into a local val lets the is-check below smart-cast it.
        val confirmOTP = shareDataRepository.sharedData.paymentProcessConfirmInfo

        if (confirmOTP != null) {
            if (confirmOTP is ConfirmOTP) {
                confirmOTP.let {
                    // A new ConfirmOTP replaces the stored one instead of being mutated; for
                    // example, a stored delay of 60 and a response delay of 30 leave the same
                    // phone with delay 30.
                    val params = ConfirmOTP(
                        phone = it.phone,
                        leftUntilResendAttempt = resendSMS.leftUntilResendAttempt
                    )
                    shareDataRepository.sharedData.paymentProcessConfirmInfo = params
                }
            }
        }
    }

    /**
     * Does nothing when no available autopayments are stored.
     */
    override fun setThirdListener(autoPaymentOtpConfirm: AutoPayment) {
        with(shareDataRepository.sharedData) {
            val autoPayment = availableAutoPayments

            autoPayment?.apply {
                // Any non-empty autopayment id marks registration as successful; an empty id marks
                // it as failed.
                autoPaymentStatus = if (autoPaymentOtpConfirm.autoPaymentId.isNotEmpty()) {
                    AutoPaymentStatusType.REGISTER_SUCCESS
                } else {
                    AutoPaymentStatusType.REGISTER_ERROR
                }
            }
        }
    }
}
