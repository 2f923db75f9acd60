/*
 * Drives a phone-entry screen that takes a number typed by the user or picked from contacts, looks
 * up payable services for that number, and hands the chosen service on to payment. Screen state
 * lives in private vars and is pushed to the fragment through SingleLiveEvent fields that it
 * observes via the getters. setLoading records the contacts permission. onStart rebuilds the view
 * on each start, and the first run seeds the number from the use case's serviceId. Typing, picking
 * a contact, refresh and clear all funnel into updateServices, which validates the number and
 * fetches services off the main thread. setContactsParams and onBackPressed end the flow and clear
 * state so the next start begins afresh.
 */
package ru.telvolin.paysdk.presentation.service.contacts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import app.ui.view.Confirm3DSTimer
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation
import ru.telvolin.paysdk.domain.usecase.MetricPushEventUseCase
import ru.telvolin.paysdk.domain.usecase.SimpleServiceUseCase
import ru.telvolin.paysdkcore.data.contracts.ErrorType
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkcore.utils.ext.paySdkSubscribeEx
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent
import ru.telvolin.paysdkuikit.ext.isNumeric
import ru.telvolin.paysdkuikit.ext.refresh
import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import app.contacts.picker.ContactInfo
import pay.presentation.util.getErrorMessage
import ru.telvolin.paysdkuikit.ext.isTenDigits
import pay.presentation.util.sendExceptionMetric

internal class ContactsViewModelImpl(
    private val simpleServicesUseCase: SimpleServiceUseCase,
    private val analyticsUseCase: CardFormNavigation,
    private val metricPushEvent: MetricPushEventUseCase,
) : PaySdkBaseViewModel(),
    ContactsViewModel {

    /**
     * Set true by the onSubmit timer and while a fetch runs for a typed number; cancelTimer resets
     * it to false.
     */
    private val timerExpired = SingleLiveEvent<Boolean>()
    /**
     * True only while a fetch runs for a picked contact.
     */
    private val searchCompleted = SingleLiveEvent<Boolean>()
    private val contactsList = SingleLiveEvent<List<ContactInfo>>()
    private val servicesState = SingleLiveEvent<PaymentSimpleServices>()
    private val loadingState = SingleLiveEvent<Boolean>()
    private val contactsPermissionDenied = SingleLiveEvent<Boolean>()
    private val phoneUpdates = SingleLiveEvent<String>()
    private val contactsPermissionState = SingleLiveEvent<Boolean>()
    private val noContactsState = SingleLiveEvent<Boolean>()
    private val showErrorState = SingleLiveEvent<Boolean>()
    private val continueEnabledState = SingleLiveEvent<Boolean>()
    private val refillErrorState = SingleLiveEvent<MTSPayError>()
    private val phoneInputState = SingleLiveEvent<String>()

    private var timer: Confirm3DSTimer? = null
    /**
     * Changed only through setLoading; it decides whether typed text filters the contact list or
     * triggers a service lookup.
     */
    private var hasContactsPermission = false
    private var isPhoneValid = false
    private var selectedContact: ContactInfo? = null
    private var isStarted = false
    private var isContactSelected = false
    /**
     * True while code, not the user, writes phoneInputState, so that onQueryChanged ignores an
     * empty echo.
     */
    private var isProgrammaticUpdate = false
    /**
     * In onQueryChanged, true sends typed text to phoneUpdates for contact filtering, and false
     * runs updateServices.
     */
    private var showContactsList = true
    private var phoneNumber = ""

    /**
     * Getters pair with fields by what they return, not by their names: this one emits the phone
     * text, getPhoneEvent the permission state, and getButtonEvent the timer expiry.
     */
    override fun getContactsEvent(): SingleLiveEvent<String> = phoneInputState

    override fun getContactsErrorEvent(): SingleLiveEvent<MTSPayError> = refillErrorState

    override fun getFilterEvent(): SingleLiveEvent<Boolean> = noContactsState

    override fun getSearchEvent(): SingleLiveEvent<PaymentSimpleServices> = servicesState

    override fun getSelectEvent(): SingleLiveEvent<Boolean> = showErrorState

    override fun getResultEvent(): SingleLiveEvent<Boolean> = searchCompleted

    override fun getContactsProgressEvent(): SingleLiveEvent<Boolean> = loadingState

    override fun getEmptyEvent(): SingleLiveEvent<String> = phoneUpdates

    override fun getPhoneEvent(): SingleLiveEvent<Boolean> = contactsPermissionState

    override fun getCountEvent(): SingleLiveEvent<List<ContactInfo>> = contactsList

    override fun getTitleEvent(): SingleLiveEvent<Boolean> = contactsPermissionDenied

    override fun getLoadingEvent(): SingleLiveEvent<Boolean> = continueEnabledState

    override fun getButtonEvent(): SingleLiveEvent<Boolean> = timerExpired

    override fun showContacts(contacts: List<ContactInfo>) {
        // Also resets timerExpired to false before the contacts are shown.
        cancelTimer()
        contactsList.value = contacts
    }

    override fun onStart() {
        searchCompleted.value = false
        timerExpired.value = false
        // Computed from the stored number first; the first-run branch below overrides it to true.
        isPhoneValid = phoneNumber.isNumeric()
        contactsPermissionDenied.value = !hasContactsPermission

        // Runs once until resetState or setContactsParams clears isStarted.
        if (!isStarted) {
            val service = simpleServicesUseCase

            phoneNumber = service.serviceId

            isStarted = true
            isPhoneValid = true
            showContactsList = false

            isProgrammaticUpdate = true
            phoneInputState.value = phoneNumber
            isProgrammaticUpdate = false
        } else when (phoneNumber.isNotEmpty()) {
            // On a later start with a number, only isTenDigits decides whether continue is
            // enabled; an empty number leaves that state untouched.
            true -> continueEnabledState.value = phoneNumber.isTenDigits()
            false -> {
                // nothing TODO
            }
        }

        if (hasContactsPermission) {
            noContactsState.value = false

            // No contacts loaded yet: fetch services synchronously when none are cached and a
            // number exists, otherwise re-emit the cached ones.
            if (contactsList.value.isNullOrEmpty()) {
                when (servicesState.value?.services.isNullOrEmpty()) {
                    true -> when (phoneNumber.isNotEmpty()) {
                        true -> {
                            servicesState.value = simpleServicesUseCase.getSimpleServices()
                            // The contact list stays shown only if this lookup found nothing.
                            showContactsList = servicesState.value?.services.isNullOrEmpty()
                        }

                        false -> {
                            // nothing TODO
                        }
                    }

                    false -> {
                        servicesState.refresh()
                        showContactsList = false
                    }
                }
                // Loading shows whenever no services are held, e.g. an empty number with nothing
                // cached.
                loadingState.value = servicesState.value?.services.isNullOrEmpty()
            } else {
                // Contacts are already loaded, so re-emit whichever view fits: contacts when the
                // number cannot have services, cached services otherwise.
                when (servicesState.value?.services.isNullOrEmpty() || !isPhoneValid || !phoneNumber.isTenDigits()) {
                    true -> contactsList.refresh()
                    false -> servicesState.refresh()
                }
            }
        } else {
            // Without permission, drop every contact view and any selection, but still load
            // services for a non-empty number.
            showContactsList = false
            contactsList.value = null
            loadingState.value = false
            phoneUpdates.value = null
            contactsPermissionDenied.value = true
            isContactSelected = false
            selectedContact = null

            if (phoneNumber.isNotEmpty()) {
                val noServices = servicesState.value?.services.isNullOrEmpty()
                if (noServices) {
                    servicesState.value = simpleServicesUseCase.getSimpleServices()
                } else {
                    servicesState.refresh()
                }
            }

            noContactsState.value = servicesState.value?.services.isNullOrEmpty()
        }
    }

    override fun onBackPressed() {
        resetState()
        MTSPaySdk.getInstance().getSession().showServiceRoot()
    }

    private fun resetState() {
        cancelTimer()

        isStarted = false
        selectedContact = null
        phoneNumber = ""
        isPhoneValid = false
        isContactSelected = false
        isProgrammaticUpdate = false

        // Clearing isStarted and these values makes the next onStart take the first-run path with
        // nothing cached.
        timerExpired.value = null
        searchCompleted.value = null
        contactsPermissionState.value = null
        contactsList.value = null
        servicesState.value = null
        phoneInputState.value = null
    }

    override fun onContactSelected(contact: ContactInfo) {

        isProgrammaticUpdate = true

        // Keeps the text after "+7", so "+79991234567" becomes "9991234567"; a phone without "+7"
        // is kept whole, since substringAfter returns the full string when the delimiter is
        // missing.
        this.phoneNumber = contact.phone.substringAfter("+7")
        this.selectedContact = contact
        isContactSelected = true
        isPhoneValid = true

        phoneInputState.value = this.phoneNumber

        isProgrammaticUpdate = false

        // Dropping cached services stops updateServices from taking its cached branch, so a fresh
        // fetch runs.
        servicesState.value = null
        updateServices()
    }

    override fun onSubmit() {
        cancelTimer()
        // Any earlier timer is cancelled first, so at most one runs; its onFinish flips
        // timerExpired to true.
        timer = Confirm3DSTimer(1000).apply {
            onFinish = {
                timerExpired.value = true
            }
        }
        timer?.start()

    }

    override fun onClearSearch() {
        updateServices()
    }

    override fun onQueryChanged(text: String) {

        // Skips echoes of the current number and the empty text that programmatic writes produce.
        if (phoneNumber == text) return
        if (text.isEmpty() && isProgrammaticUpdate) return
        phoneNumber = text
        isPhoneValid = text.isNumeric()

        if (text.isEmpty()) {
            // Clearing the field brings the contact list back, but only when permission is
            // granted.
            showContactsList = hasContactsPermission
        }

        if (showContactsList && hasContactsPermission) {
            phoneUpdates.value = text
        }
        else {
            updateServices()
            continueEnabledState.value = phoneNumber.isTenDigits()
        }
    }

    override fun setContactsParams(servicesParams: SimpleServiceParams) {
        // A picked contact supplies both name and email; otherwise the name comes from the service
        // params and no email is sent.
        val name: String? = when {
            isContactSelected -> selectedContact?.name
            else -> servicesParams.name
        }
        val email: String? = when {
            isContactSelected -> selectedContact?.email
            else -> null
        }
        simpleServicesUseCase.retryServicePayment(servicesParams, phoneNumber, name, email, true)
        metricPushEvent.showSubtitle(servicesParams.id)
        analyticsUseCase.openCardSelect()

        // Clears the selection and isStarted so that returning to this screen re-seeds it from the
        // use case.
        selectedContact = null
        isStarted = false
        isContactSelected = false
        isProgrammaticUpdate = false

        contactsList.value = null
        servicesState.value = null

        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }

    private fun cancelTimer() {
        timerExpired.value = false
        // Marks the timer cancelled before stopping it, then drops the reference so onSubmit can
        // start a new one.
        timer?.let {
            it.isCancelled = true
            it.cancel()
        }
        timer = null
    }

    override fun setLoading(isLoading: Boolean) {
        // The two permission events are always set as opposites.
        hasContactsPermission = isLoading
        contactsPermissionState.value = hasContactsPermission
        contactsPermissionDenied.value = !hasContactsPermission
    }

    override fun onRefresh() {
        cancelTimer()
        // For a valid number, the empty services value forces updateServices past its cached
        // branch into a new fetch; an invalid number just shows an empty contact list.
        if (isPhoneValid) {
            showContactsList = false
            contactsList.value = null
            servicesState.value = PaymentSimpleServices(emptyList())
            updateServices()
        } else {
            contactsList.value = emptyList()
        }
    }

    override fun onCloseScreen() {
        metricPushEvent.showDialog()
    }

    private fun updateServices() {
        onCleared()
        showErrorState.value = false
        // Continue needs both isTenDigits and isPhoneValid, the same test the first branch below
        // negates.
        continueEnabledState.value = phoneNumber.isTenDigits() && isPhoneValid
        when {
            // An unusable number emits an empty service list, re-shows the contacts when
            // permitted, and flags no contacts otherwise.
            !phoneNumber.isTenDigits() || !isPhoneValid -> {
                showContactsList = hasContactsPermission
                servicesState.value = PaymentSimpleServices(emptyList())
                noContactsState.value = !hasContactsPermission

                if (showContactsList) phoneUpdates.value = phoneNumber
            }

            // Non-empty cached services mean there is nothing to fetch.
            servicesState.value?.services?.isNotEmpty() == true -> Unit
            else -> {
                analyticsUseCase.openCardSupport()

                // The request is made on the io scheduler and delivered on the main thread, where
                // LiveData values must be set; the number gets a "7" prefix, so "9991234567" is
                // sent as "79991234567".
                addDisposable(
                    simpleServicesUseCase.payService(
                        null,
                        mapOf("phone" to "7$phoneNumber"),
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // During the fetch, a typed number raises timerExpired and a picked
                            // contact raises searchCompleted; doFinally clears both on success,
                            // error or disposal.
                            timerExpired.value = !isContactSelected
                            searchCompleted.value = isContactSelected
                        }
                        .doFinally {
                            timerExpired.value = false
                            searchCompleted.value = false
                        }
                        .paySdkSubscribeEx(
                            { services -> servicesState.value = services },
                            onError = {
                                it.sendExceptionMetric()
                                if (it.payError.errorIsFatal) {
                                    // A fatal error clears all screen state before MTSPaySdk.getInstance().getSession().showResultPay() runs.
                                    resetState()
                                    MTSPaySdk.getInstance().getSession().showResultPay()
                                } else {
                                    // A non-fatal error sends REFILL_IS_NOT_POSSIBLE to its own
                                    // event with the full error; every other type only raises the
                                    // generic error flag.
                                    metricPushEvent.showWarning()
                                    val msg = it.payError.getErrorMessage()
                                    analyticsUseCase.openCardAlert()
                                    when (it.payError.errorType) {
                                        ErrorType.REFILL_IS_NOT_POSSIBLE -> {
                                            refillErrorState.value = it.payError
                                        }

                                        else -> showErrorState.value = true
                                    }
                                }
                            },
                        )
                )
            }
        }
    }
}
