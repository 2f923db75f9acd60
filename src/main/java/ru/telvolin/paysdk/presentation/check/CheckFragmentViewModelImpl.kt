/*
 * Drives the receipt-delivery step, where the user picks email, phone or no receipt, types a
 * contact and submits. initialize seeds email and phone from stored fiscal data but keeps any
 * values already typed. The setters and type selection all feed updateValidation, which publishes
 * the current and per-field validity and fires entry metrics. onSubmit stores the chosen contact
 * and type, while coClear only reports the choice. Both then reset the shared input state and
 * clear the fiscal type, so validation does nothing until a type is set again.
 */
package ru.telvolin.paysdk.presentation.check

import android.util.Patterns
import androidx.compose.ui.node.g0
import ru.jalnotro.R
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FiscalDeliveryUseCase
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.ext.isValidPhoneNumber
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.removeAll

internal class CheckFragmentViewModelImpl(
    private val fiscalDeliveryUseCase: FiscalDeliveryUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase
) : PaySdkBaseViewModel(), CheckFragmentViewModel {

    override val fiscalTypeLiveData = SingleLiveEvent<FiscalType>()
    override val fiscalDataLiveData = SingleLiveEvent<FiscalData>()
    /**
     * Per-field validity is nulled when the other channel or NONE is chosen, and is only refreshed
     * while fiscalDataChanged is true.
     */
    override val phoneValidity = SingleLiveEvent<Boolean?>()
    override val emailValidity = SingleLiveEvent<Boolean?>()
    /**
     * Validity of the field for the selected type, pushed on every validation regardless of
     * fiscalDataChanged; it is always true for NONE.
     */
    override val currentValidity = SingleLiveEvent<Boolean?>()

    /**
     * Null means nothing has been typed yet, which lets initialize fall back to the stored fiscal
     * data.
     */
    private var email: String? = null
    private var phone: String? = null

    /**
     * Cleared while input is shorter than three characters, so a later valid value sends the entry
     * metric exactly once.
     */
    private var phoneRequestSent = true
    private var emailRequestSent = true

    /**
     * Shared by both fields: set when either field drops below three characters, and cleared when
     * the active field reaches exactly three.
     */
    private var inputTooShort = true

    /**
     * True after initialize or a type change and false once the user types; it gates updates to
     * phoneValidity and emailValidity.
     */
    private var fiscalDataChanged = false

    override fun initialize() {
        fiscalDataChanged = true

        var fiscalData = fiscalDeliveryUseCase.getFiscalData()

        // Values already typed take precedence over stored data; otherwise the stored values seed
        // the fields.
        if (email != null) fiscalData = fiscalData.copy(email = email)
        else email = fiscalData.emailOrNull

        if (phone != null) fiscalData = fiscalData.copy(phone = phone)
        else phone = fiscalData.phoneFormatted?.removeAll()

        fiscalDataLiveData.value = fiscalData
        // An existing selection is kept; the type comes from stored data only when none is
        // selected.
        if (fiscalTypeLiveData.value == null) fiscalTypeLiveData.value =
            fiscalDataLiveData.value?.fiscalType
        else g0.a(fiscalTypeLiveData)

        updateValidation()
    }

    override fun setPhone(phone: String) {
        // Repeated values return early, so no validation or metrics run.
        if (this.phone == phone) return
        this.phone = phone
        fiscalDataChanged = false

        // Example: deleting down to "12" sets inputTooShort and clears phoneRequestSent, so the
        // entry metric can fire again.
        if (phone.length < 3) inputTooShort = true
        if (inputTooShort) phoneRequestSent = false

        updateValidation()
    }

    override fun setEmail(email: String) {
        if (this.email == email) return
        this.email = email
        fiscalDataChanged = false

        if (email.length < 3) inputTooShort = true
        if (inputTooShort) emailRequestSent = false

        updateValidation()
    }

    override fun onSubmit() {
        // Without a selected type nothing is stored or reported.
        val fiscalType = fiscalTypeLiveData.value ?: return
        when (fiscalType) {
            FiscalType.PHONE -> {
                // The stored number gets a leading 7, e.g. "9001234567" becomes "79001234567".
                phone?.let { fiscalDeliveryUseCase.setPhoneNumber("7$it") }
                analyticsUseCase.submitCheckedPhone()
            }

            FiscalType.EMAIL -> {
                email?.let { fiscalDeliveryUseCase.setEmail(it) }
                analyticsUseCase.submitCheckedEmail()
            }

            FiscalType.NONE -> analyticsUseCase.submitCheckedNone()
        }
        fiscalDeliveryUseCase.setFiscalCheckType(fiscalType)
        metricPushEvent.onSubmit(fiscalType)

        // Resets local input and the selection before the SDK is cleared and flushed; coClear
        // repeats the same reset.
        email = null
        phone = null
        fiscalTypeLiveData.value = null
        phoneRequestSent = true
        emailRequestSent = true
        MTSPaySdk.SdkController.clear()
        MTSPaySdk.getInstance().flush()
    }

    override fun onFiscalTypeSelected(checkedId: Int) {
        // Unknown ids fall back to EMAIL without any analytics call.
        val fiscalCheckType = when (checkedId) {
            R.id.paySdkRefillCheckRadioEmail -> {
                analyticsUseCase.selectCheckEmail()
                FiscalType.EMAIL
            }

            R.id.paySdkRefillCheckRadioPhone -> {
                analyticsUseCase.selectCheckPhone()
                FiscalType.PHONE
            }

            R.id.paySdkRefillCheckRadioNone -> {
                analyticsUseCase.selectCheckNone()
                FiscalType.NONE
            }

            else -> FiscalType.EMAIL
        }

        // Re-selecting the same option changes nothing and triggers no validation.
        if (fiscalTypeLiveData.value != fiscalCheckType) {
            fiscalTypeLiveData.value = fiscalCheckType
            fiscalDataChanged = true
            updateValidation()
        }
    }

    /**
     * Reports cancellation and flushes the metric session but keeps the input state, unlike
     * coClear.
     */
    override fun onClose() {
        analyticsUseCase.cancelCheck()
        metricPushEvent.onBuyAnywayClick()
        metricPushEvent.flushSession()
    }

    override fun coClear() {
        // Reports the type from the loaded fiscal data, not the current selection.
        when (fiscalDataLiveData.value?.fiscalType) {
            FiscalType.PHONE -> analyticsUseCase.selectPhoneNumber()
            FiscalType.EMAIL -> analyticsUseCase.selectEmail()
            else -> analyticsUseCase.selectNone()
        }
        metricPushEvent.onBuyAnywayClick()

        email = null
        phone = null
        fiscalTypeLiveData.value = null
        phoneRequestSent = true
        emailRequestSent = true
        MTSPaySdk.SdkController.clear()
        MTSPaySdk.getInstance().flush()
    }

    private fun updateValidation() {
        when (fiscalTypeLiveData.value ?: return) {
            FiscalType.PHONE -> {
                emailValidity.value = null
                // Reaching exactly three characters counts as entry: the events fire and the flag
                // is set, so the check below does not send a second event.
                if (phone?.length == 3) {
                    analyticsUseCase.enterPhoneNumber()
                    metricPushEvent.onEnterPhoneNumber()
                    inputTooShort = false
                    phoneRequestSent = true
                }
                // Null when no phone has been set, so currentValidity can be null here.
                val isIsPhoneFormatCorrect = phone?.isValidPhoneNumber()
                currentValidity.value = isIsPhoneFormatCorrect
                if (fiscalDataChanged) phoneValidity.value = isIsPhoneFormatCorrect
                if (isIsPhoneFormatCorrect == true && !phoneRequestSent) {
                    phoneRequestSent = true
                    metricPushEvent.onEnterPhoneNumber()
                }
            }

            FiscalType.EMAIL -> {
                phoneValidity.value = null
                // A null email counts as invalid, unlike the phone branch.
                val isEmailFormatCorrect =
                    email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
                currentValidity.value = isEmailFormatCorrect
                if (fiscalDataChanged) emailValidity.value = isEmailFormatCorrect
                if (email?.length == 3) {
                    analyticsUseCase.enterEmail()
                    metricPushEvent.onEnterEmail()
                    inputTooShort = false
                    emailRequestSent = true
                }
                // Catches a valid address that jumped past three characters, e.g. when pasted
                // after the field was cleared.
                if (isEmailFormatCorrect && !emailRequestSent) {
                    emailRequestSent = true
                    metricPushEvent.onEnterEmail()
                }
            }

            // NONE needs no input, so submission is always valid and both field results are
            // cleared.
            FiscalType.NONE -> {
                emailValidity.value = null
                phoneValidity.value = null
                currentValidity.value = true
            }
        }
    }
}
