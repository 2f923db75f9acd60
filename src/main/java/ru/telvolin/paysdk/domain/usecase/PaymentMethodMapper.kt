/*
 * Builds the PaymentParams sent for a payment from the chosen tool, an optional fiscal receipt
 * contact and the cashback direction, without touching any repository or shared state.
 */
package ru.telvolin.paysdk.domain.usecase

import payment.process.AdditionalProcess
import payment.process.CashbackInfo
import payment.process.PaymentParams
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkcore.domain.model.CashbackDirection
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool

/**
 * Use case для создания параметров платежа
 */
internal class PaymentMethodMapper() : FiscalPaymentUseCase {
    override fun createFiscalPayment(
        method: PaymentMethodTool,
        data: FiscalData?,
        bonusAmount: Int?,
        direction: CashbackDirection
    ): PaymentParams {
        // A contact is produced only when data is present and available; EMAIL sends just the
        // email, PHONE just the phone, and other types send none, leaving additionalProcess null.
        val fiscalDetails = if (data != null) {
            if (data.isAvailable) {
                when (data.fiscalType) {
                    FiscalType.EMAIL -> AdditionalProcess.Contacts(email = data.email, phone = null)
                    FiscalType.PHONE -> AdditionalProcess.Contacts(email = null, phone = data.phone)
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }

        val fiscalPayload = fiscalDetails?.let { AdditionalProcess(it) }

        // CHARGING sends no amount, WITHDRAWAL forwards bonusAmount even if null, and NONE omits
        // loyalty; for example, WITHDRAWAL with 150 gives CashbackInfo(150, WITHDRAWAL).
        val cashbackInfo = when(direction){
            CashbackDirection.CHARGING -> CashbackInfo(amount = null, direction = direction)
            CashbackDirection.WITHDRAWAL -> CashbackInfo(amount = bonusAmount, direction = direction)
            CashbackDirection.NONE -> null
        }

        return PaymentParams(paymentTool = method, additionalProcess = fiscalPayload, loyalty = cashbackInfo)
    }
}
