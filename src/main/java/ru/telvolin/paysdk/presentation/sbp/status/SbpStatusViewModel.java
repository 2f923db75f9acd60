package ru.telvolin.paysdk.presentation.sbp.status;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for the SBP status screen. showMessage needs a non-null String.
 */
public interface SbpStatusViewModel {

    void showMessage(@NotNull String msg);

    @NotNull
    SingleLiveEvent getNavigationEvent();

    void onCheckStatus();

    void onCancel();

    @NotNull
    SingleLiveEvent getStatusEvent();

    @NotNull
    SingleLiveEvent getRetryEvent();

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent getFinishEvent();
}
