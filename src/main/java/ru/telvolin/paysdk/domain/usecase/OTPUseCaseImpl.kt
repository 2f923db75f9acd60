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
import ru.telvolin.paysdkcore.utils.ext.paySdkDoOnError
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
     * Both fields are typed as interfaces, so this use case works only through
     * PaySdkCoreRepository and PaySessionStore, not the concrete classes passed in.
     */
    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository
    private val shareDataRepository: PaySessionStore = shareDataRepository

    /**
     * Returns the stored confirm info only when it is a ConfirmOTP. A null value or any other
     * confirm kind gives null.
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
     * Success is replaced by a fixed marker object.
     */
    override fun resendAutoPaymentCode(): Single<Any> =
        paySdkCoreRepository.resendAutoPaymentSMS(
            shareDataRepository.getSessionId()
        )
            .doOnSubscribe { shareDataRepository.sharedData.setOtpError(null) }
            .paySdkDoOnError { shareDataRepository.sharedData.setOtpError(it) }
            .map { ResendAutoPaymentCode }

    /**
     * The entered code is sent wrapped as PaymentConfirmOTPType for the current session.
     */
    override fun sendPaymentProcessSMSCode(code: String) = paySdkCoreRepository.paymentConfirm(
        shareDataRepository.getSessionId(),
        null,
        PaymentConfirmInput(PaymentConfirmOTPType(code))
    )
        .doOnSubscribe { shareDataRepository.sharedData.setOtpError(null) }
        .paySdkDoOnError { shareDataRepository.sharedData.setOtpError(it) }
        .map { VerifyOtpCode }

    override fun sendAutoPaymentSMSCode(code: String) = paySdkCoreRepository.confirmAutoPaymentWithOtp(
        sessionIdHeader = shareDataRepository.getSessionId(),
        otpCode = OtpCode(code)
    )
        .doOnSubscribe { shareDataRepository.sharedData.setOtpError(null) }
        .paySdkDoOnError { shareDataRepository.sharedData.setOtpError(it) }
        .map { SendAutoPaymentSmsCode }

    override fun resendPaymentProcessCode() = paySdkCoreRepository.resendSMS(shareDataRepository.getSessionId())
        .doOnSubscribe { shareDataRepository.sharedData.setOtpError(null) }
        .paySdkDoOnError { shareDataRepository.sharedData.setOtpError(it) }
        .map { ResendOtp }

    override fun setFirstListener(confirm: ConfirmInfo) {
        shareDataRepository.sharedData.setConfirmOTPInfo(confirm.otpInfo)
    }

    /**
     * Keeps the stored phone but takes the session id from the resend response. Nothing changes
     * when the stored info is null or not a ConfirmOTP.
     */
    override fun setSecondListener(resendSMS: AutoPaymentCodeResponse) {
        val confirmOTP = shareDataRepository.sharedData.paymentProcessConfirmInfo

        if (confirmOTP != null) {
            if (confirmOTP is ConfirmOTP) {
                confirmOTP.let {
                    val params = ConfirmOTP(
                        phone = it.phone,
                        sessionIdHeader = resendSMS.sessionId
                    )
                    shareDataRepository.sharedData.paymentProcessConfirmInfo = params
                }
            }
        }
    }

    /**
     * An empty autoPaymentId marks registration as failed. Nothing changes when there are no
     * available autopayments.
     */
    override fun setThirdListener(autoPaymentOtpConfirm: AutoPayment) {
        with(shareDataRepository.sharedData) {
            val autoPayment = getAvailableAutopayments()

            autoPayment?.apply {
                autoPaymentStatus = if (autoPaymentOtpConfirm.autoPaymentId.isNotEmpty()) {
                    AutoPaymentStatusType.REGISTER_SUCCESS
                } else {
                    AutoPaymentStatusType.REGISTER_ERROR
                }
            }
        }
    }
}
