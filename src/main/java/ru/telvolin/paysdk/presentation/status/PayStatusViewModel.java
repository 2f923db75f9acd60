/*
 * Contract for the payment status screen. The view sends start, back, close and retry, and
 * observes a result message for status and an MTSPayError on finish.
 */
package ru.telvolin.paysdk.presentation.status;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface PayStatusViewModel {

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent<MTSPayResultMessage> getStatusEvent();

    void onRetry();

    @NotNull
    SingleLiveEvent<MTSPayError> getFinishEvent();

    void onStart();

}
