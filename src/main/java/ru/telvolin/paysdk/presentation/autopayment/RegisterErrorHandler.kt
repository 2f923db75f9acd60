/*
 * Acts as an RxJava Consumer or a Function depending on what value holds. accept treats value as
 * the view model and either starts OTP confirmation, when confirmOtp is set, or records
 * REGISTER_SUCCESS and shows the pay result. apply treats value as a function whose result must be
 * a StreamSource.
 */
package ru.telvolin.paysdk.presentation.autopayment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function


import autopayment.AutoPaymentInfo

import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType

import stream.StreamSource

class RegisterErrorHandler(
    val value: Any
) : Consumer<Any?>, Function<Any?, Any?> {

    override fun accept(obj: Any?) {
        val viewModel = value as AutoPaymentFragmentViewModelImpl
        val autoPaymentInfo = obj as AutoPaymentInfo

        autoPaymentInfo.confirmOtp?.let { otpRequired ->
            viewModel.autoPaymentRegisterUseCase.applyOtpConfirmation(otpRequired)
            MTSPaySdk.SdkController.getInstance()
            MTSPaySdk.getInstance().getSession().startOtpConfirmation()
            // Returning Unit keeps the let result non-null, so the elvis branch runs only when
            // confirmOtp is null.
            Unit
        } ?: run {
            viewModel.autoPaymentRegisterUseCase.setAutoPaymentStatus(AutoPaymentStatusType.REGISTER_SUCCESS)
            MTSPaySdk.getInstance().getSession().showResultPay()
        }
    }

    override fun apply(obj: Any?): Any? {
        return (value as Function1<Any?, Any?>).invoke(obj) as StreamSource
    }
}
