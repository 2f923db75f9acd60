/*
 * Contract for picking a contact. The view pushes contacts through showContacts, and reports
 * search edits, clearing, submit, selection, refresh, back and close. It also toggles loading,
 * while the model answers through SingleLiveEvent streams of Strings, Booleans, an MTSPayError, a
 * PaymentSimpleServices and a list of ContactInfo.
 */
package ru.telvolin.paysdk.presentation.service.contacts;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.contacts.picker.ContactInfo;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices;
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Vm страницы выбора контакта.
 */
public interface ContactsViewModel {

    void onRefresh();

    /**
     * Loading comes in as a flag from the caller, separate from the Boolean streams
     * getLoadingEvent and getContactsProgressEvent.
     */
    void setLoading(boolean loading);

    void setContactsParams(@NotNull SimpleServiceParams service);

    @NotNull
    SingleLiveEvent<String> getContactsEvent();

    @NotNull
    SingleLiveEvent<Boolean> getContactsProgressEvent();

    @NotNull
    SingleLiveEvent<MTSPayError> getContactsErrorEvent();

    @NotNull
    SingleLiveEvent<Boolean> getTitleEvent();

    /**
     * Carries a PaymentSimpleServices, not a query String.
     */
    @NotNull
    SingleLiveEvent<PaymentSimpleServices> getSearchEvent();

    void showContacts(@NotNull List<ContactInfo> contacts);

    void onClearSearch();

    void onSubmit();

    void onBackPressed();

    void onCloseScreen();

    @NotNull
    SingleLiveEvent<Boolean> getResultEvent();

    @NotNull
    SingleLiveEvent<Boolean> getFilterEvent();

    @NotNull
    SingleLiveEvent<Boolean> getSelectEvent();

    void onContactSelected(@NotNull ContactInfo contact);

    @NotNull
    SingleLiveEvent<String> getEmptyEvent();

    /**
     * Carries the whole list of ContactInfo rather than a number.
     */
    @NotNull
    SingleLiveEvent<List<ContactInfo>> getCountEvent();

    void onStart();

    void onQueryChanged(@NotNull String value);

    @NotNull
    SingleLiveEvent<Boolean> getButtonEvent();

    @NotNull
    SingleLiveEvent<Boolean> getPhoneEvent();

    @NotNull
    SingleLiveEvent<Boolean> getLoadingEvent();
}
