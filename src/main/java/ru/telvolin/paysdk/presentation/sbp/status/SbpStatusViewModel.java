/*
 * Contract for the SBP status screen. After onStart with a redirect URL, the view sends
 * check-status, cancel, back and close actions. It observes events carrying an AppLookupState, a
 * result message, a BankStartAction for retry and an MTSPayError on finish.
 */
package ru.telvolin.paysdk.presentation.sbp.status;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import sbp.AppLookupState;

/**
 * Contract for the SBP status screen. onStart needs a non-null String.
 */
public interface SbpStatusViewModel {

    void onStart(@NotNull String redirectUrl);

    @NotNull
    SingleLiveEvent<AppLookupState> getNavigationEvent();

    void onCheckStatus();

    void onCancel();

    @NotNull
    SingleLiveEvent<MTSPayResultMessage> getStatusEvent();

    @NotNull
    SingleLiveEvent<BankStartAction> getRetryEvent();

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent<MTSPayError> getFinishEvent();
}
