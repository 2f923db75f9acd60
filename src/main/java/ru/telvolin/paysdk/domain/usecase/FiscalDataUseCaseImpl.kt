/*
 * Keeps the session's fiscal data in the PaySessionStore, building it on first read from the
 * payer's fiscal phone and email. Each setter reads the current data through getFiscalData, so an
 * empty store is filled first, then stores a copy with one field changed.
 */
package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.FiscalType

class FiscalDataUseCaseImpl(shareDataRepository: PaySessionStore) :
    FiscalDataState {

    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun getFiscalData(): FiscalData =

        shareDataRepository.sharedData.fiscalData ?: run {

            val recipientPhone = shareDataRepository.payerData?.fiscalTools?.phone
            val recipientEmail = shareDataRepository.payerData?.fiscalTools?.email

            // Phone wins when selected, even if email is selected too; for example, phone present
            // but unselected with email selected gives EMAIL, neither selected gives NONE, and
            // both absent gives null.
            val fiscalType =
                if (recipientPhone == null && recipientEmail == null) {
                    null
                } else when {
                    recipientPhone != null && recipientPhone.isSelected -> FiscalType.PHONE
                    recipientEmail != null && recipientEmail.isSelected -> FiscalType.EMAIL
                    else -> FiscalType.NONE
                }

            // A missing recipient stays null, a recipient without a value becomes empty
            FiscalData(
                phone = recipientPhone?.let { it.value ?: "" },
                email = recipientEmail?.let { it.value ?: "" },
                fiscalType = fiscalType
            ).also { shareDataRepository.sharedData.fiscalData = it }
        }

    /**
     * Replaces only the email field; setFiscalInn below replaces only the phone field.
     */
    override fun setFiscalName(email: String) {
        getFiscalData().copy(email = email).let { setFiscalData(it) }
    }

    override fun setFiscalData(fiscalData: FiscalData) {
        shareDataRepository.sharedData.fiscalData = fiscalData
    }

    override fun setFiscalType(checkType: FiscalType) {
        getFiscalData().copy(fiscalType = checkType).let { setFiscalData(it) }
    }

    override fun setFiscalInn(phone: String) {
        getFiscalData().copy(phone = phone).let { setFiscalData(it) }
    }
}
