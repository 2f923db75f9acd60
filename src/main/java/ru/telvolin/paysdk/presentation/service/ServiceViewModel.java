/*
 * Contract for the service search screen. The view sends start, back, close, retry and query
 * changes, and sets SimpleServiceParams. It then observes result, progress, empty, error, loading,
 * contacts and recent events.
 */
package ru.telvolin.paysdk.presentation.service;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface ServiceViewModel {

    /**
     * Every getter here returns a raw SingleLiveEvent with no type argument, so observers see
     * Object values and must cast them.
     */
    @NotNull
    SingleLiveEvent getResultEvent();

    @NotNull
    SingleLiveEvent getProgressEvent();

    @NotNull
    SingleLiveEvent getEmptyEvent();

    @NotNull
    SingleLiveEvent getServiceErrorEvent();

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent getLoadingEvent();

    void onStart();

    void onQueryChanged(@NotNull String value);

    void onRetry();

    @NotNull
    SingleLiveEvent getContactsEvent();

    @NotNull
    SingleLiveEvent getRecentEvent();

    /**
     * Takes the params as a non-null SimpleServiceParams; the contract does not say whether it
     * must precede onStart.
     */
    void setParams(@NotNull SimpleServiceParams simpleServiceParams);
}
