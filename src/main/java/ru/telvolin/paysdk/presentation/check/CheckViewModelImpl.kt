/*
 * Holds the entered phone and email and the selected receipt delivery type, and checks whichever
 * field the selected type needs. It publishes the results through SingleLiveEvents that the
 * fragment observes. Analytics and metric events fire when an input first reaches three
 * characters, and once when it first becomes valid. reset saves the chosen type and value to the
 * fiscal use case, then hands control back to the session's payment tools. retry clears everything
 * and does the same without saving. onStart merges the stored fiscal data with values still held
 * in memory.
 */
package ru.telvolin.paysdk.presentation.check

import ru.telvolin.paysdk.MTSPaySdk

import android.util.Patterns
import ru.telvolin.paysdkuikit.ext.isTenDigits
import ru.jalnotro.R
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.FiscalDataState
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.presentation.model.internal.FiscalData
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.formatPhone
import ru.telvolin.paysdkuikit.ext.refresh
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel

internal class CheckViewModelImpl(
    private val fiscalDeliveryUseCase: FiscalDataState,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
) : PaySdkBaseViewModel(), CheckViewModel {
    /**
     * This is the current selection. null means nothing is selected, as after retry or reset, and
     * validateInputs then does nothing.
     */
    private val fiscalTypeLiveData = SingleLiveEvent<FiscalType>()
    private val fieldValidLiveData = SingleLiveEvent<Boolean>()

    init {
        // Created but never used
        SingleLiveEvent<Boolean>()
    }

    /**
     * Exposed as the error event. It carries the merged FiscalData built in onStart, and retry
     * reads its fiscalType to pick an analytics call.
     */
    private val fiscalDataLiveData = SingleLiveEvent<FiscalData>()
    /**
     * This is the phone validity result. It is set to null while EMAIL or NONE is selected.
     */
    private val secondaryValidLiveData = SingleLiveEvent<Boolean>()
    /**
     * This is the email validity result. It is set to null while PHONE or NONE is selected.
     */
    private val tertiaryValidLiveData = SingleLiveEvent<Boolean>()

    override fun getDataEvent(): SingleLiveEvent<FiscalType> = fiscalTypeLiveData
    override fun getErrorEvent(): SingleLiveEvent<FiscalData> = fiscalDataLiveData
    override fun getStateEvent(): SingleLiveEvent<Boolean> = fieldValidLiveData
    override fun getResultEvent(): SingleLiveEvent<Boolean> = secondaryValidLiveData
    override fun getLoadingEvent(): SingleLiveEvent<Boolean> = tertiaryValidLiveData

    /**
     * null means not yet loaded. onStart fills these from stored data only when they are null, so
     * edits made in memory survive a resume.
     */
    private var phone: String? = null
    private var email: String? = null
    /**
     * Set true by onStart and by a type change, and set false by each keystroke. Because of this,
     * the phone and email result events are posted only on the first validation after a load or
     * switch.
     */
    private var dataChanged = false
    /**
     * When false, the next valid input fires one metric event and sets the flag back to true.
     */
    private var phoneResetPending = true
    private var emailResetPending = true
    /**
     * One flag shared by both fields. It becomes true whenever an input is shorter than three
     * characters, and false when an input reaches exactly three.
     */
    private var shortInputFlag = true

    override fun setCode(code: String) {
        if (email == code) {
            return
        }
        email = code
        dataChanged = false
        if (code.length < FIRST_INPUT_SIZE) {
            shortInputFlag = true
        }
        if (shortInputFlag) {
            emailResetPending = false
        }
        validateInputs()
    }

    /**
     * Same flow as setCode, but for the phone, using phoneResetPending and showHint.
     */
    override fun setPhone(number: String) {
        if (phone == number) {
            return
        }
        phone = number
        dataChanged = false
        if (number.length < FIRST_INPUT_SIZE) {
            shortInputFlag = true
        }
        if (shortInputFlag) {
            phoneResetPending = false
        }
        validateInputs()
    }

    /**
     * An unknown id falls back to EMAIL. The analytics call fires on every call, but only an
     * actual change of type sets dataChanged and revalidates.
     */
    override fun setAttempt(id: Int) {
        val fiscalType = when (id) {
            R.id.paySdkRefillCheckRadioEmail -> {
                analyticsUseCase.openCardReceipt()
                FiscalType.EMAIL
            }
            R.id.paySdkRefillCheckRadioPhone -> {
                analyticsUseCase.openCardResult()
                FiscalType.PHONE
            }
            R.id.paySdkRefillCheckRadioNone -> {
                analyticsUseCase.openCardLink()
                FiscalType.NONE
            }
            else -> FiscalType.EMAIL
        }
        if (fiscalTypeLiveData.value != fiscalType) {
            fiscalTypeLiveData.value = fiscalType
            dataChanged = true
            validateInputs()
        }
    }

    /**
     * The analytics call is chosen from the loaded fiscalData's type, not the current selection.
     * Clearing the values makes the next onStart reload them from storage.
     */
    override fun retry() {
        when (fiscalDataLiveData.value?.fiscalType) {
            FiscalType.EMAIL -> analyticsUseCase.openCardBank()
            FiscalType.PHONE -> analyticsUseCase.openCardBrand()
            else -> analyticsUseCase.openCardRetry()
        }
        metricPushEvent.hideScanner()
        email = null
        phone = null
        fiscalTypeLiveData.value = null
        phoneResetPending = true
        emailResetPending = true
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    private fun validateInputs() {
        when (fiscalTypeLiveData.value) {
            FiscalType.EMAIL -> {
                secondaryValidLiveData.value = null
                val isValid = email?.let {
                    Patterns.EMAIL_ADDRESS.matcher(it).matches()
                } ?: false
                fieldValidLiveData.value = isValid
                if (dataChanged) {
                    tertiaryValidLiveData.value = isValid
                }
                // This matches only length exactly 3. For example, typing "abc" fires once, and
                // "abcd" does not fire again.
                if (email?.length == FIRST_INPUT_SIZE) {
                    analyticsUseCase.hideCardProgress()
                    metricPushEvent.showHide()
                    shortInputFlag = false
                    emailResetPending = true
                }
                if (isValid && !emailResetPending) {
                    emailResetPending = true
                    metricPushEvent.showHide()
                }
            }

            FiscalType.PHONE -> {
                tertiaryValidLiveData.value = null
                if (phone?.length == FIRST_INPUT_SIZE) {
                    analyticsUseCase.openCardWallet()
                    metricPushEvent.showHint()
                    shortInputFlag = false
                    phoneResetPending = true
                }
                // If phone is null, isValid is null rather than false, and that null is posted as
                // is.
                val isValid = phone?.isTenDigits()
                fieldValidLiveData.value = isValid
                if (dataChanged) {
                    secondaryValidLiveData.value = isValid
                }
                if (isValid == true && !phoneResetPending) {
                    phoneResetPending = true
                    metricPushEvent.showHint()
                }
            }

            // NONE needs no input, so it is always valid and both field-specific events are
            // cleared.
            FiscalType.NONE -> {
                tertiaryValidLiveData.value = null
                secondaryValidLiveData.value = null
                fieldValidLiveData.value = true
            }

            else -> {}
        }
    }

    /**
     * Saves the selected value. For example, phone "9161234567" is stored as "79161234567". With
     * no selection, only the else branch runs: nothing is saved and the screen stays open.
     */
    override fun reset() {
        val fiscalType = fiscalTypeLiveData.value
        when (fiscalType) {
            FiscalType.EMAIL -> {
                email?.let { fiscalDeliveryUseCase.setFiscalName(it) }
                analyticsUseCase.openCardRefill()
            }

            FiscalType.PHONE -> {
                phone?.let { fiscalDeliveryUseCase.setFiscalInn("7$it") }
                analyticsUseCase.openCardHint()
            }

            FiscalType.NONE -> {
                analyticsUseCase.openCardSummary()
            }

            else -> {}
        }
        fiscalType?.let {
            fiscalDeliveryUseCase.setFiscalType(it)
            metricPushEvent.setFiscalMode(it)
            email = null
            phone = null
            fiscalTypeLiveData.value = null
            phoneResetPending = true
            emailResetPending = true
            MTSPaySdk.getInstance().getSession().showPaymentTools()
        }
    }

    /**
     * An email already in memory overrides the stored one. Otherwise the stored email is taken,
     * and a stored phone passes through formatPhone. The stored type is used only when nothing is
     * selected; otherwise refresh re-emits the current selection. Because dataChanged is true,
     * this validation posts the field result events.
     */
    override fun onStart() {
        dataChanged = true
        var fiscalData = fiscalDeliveryUseCase.getFiscalData()
        email?.let {
            fiscalData = fiscalData.copy(email = it)
        } ?: run {
            email = fiscalData.email
        }
        phone?.let {
            fiscalData = fiscalData.copy(phone = it)
        } ?: run {
            phone = fiscalData.phone?.formatPhone()
        }
        fiscalDataLiveData.value = fiscalData

        if (fiscalTypeLiveData.value == null) {
            fiscalTypeLiveData.value = fiscalDataLiveData.value?.fiscalType
        } else {
            fiscalTypeLiveData.refresh()
        }
        validateInputs()
    }

    /**
     * Closing sends analytics and two metric events, but does not clear the entered values.
     */
    override fun onClose() {
        analyticsUseCase.openCardTotal()
        metricPushEvent.hideScanner()
        metricPushEvent.showEmpty()
    }

    private companion object {
        /**
         * This is the input length at which the first-input analytics and metric events fire.
         */
        const val FIRST_INPUT_SIZE = 3
    }
}
