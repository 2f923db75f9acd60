/*
 * Contract for the top-up screen. The view sends start, back and close. It observes a result
 * message for the balance, an MTSPayError on the success event and a Boolean on the error event.
 */
package ru.telvolin.paysdk.presentation.topup;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface TopUpViewModel {

    void onBack();

    void onClose();

    @NotNull
    SingleLiveEvent<MTSPayResultMessage> getBalanceEvent();

    @NotNull
    SingleLiveEvent<MTSPayError> getSuccessEvent();

    @NotNull
    SingleLiveEvent<Boolean> getErrorEvent();

    void onStart();

}
