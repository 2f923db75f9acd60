/*
 * Contract for the payment result screen. The view calls onStart, onRetryClick, onButtonClick,
 * openBanner and showBanner. It renders from SingleLiveEvent streams carrying a
 * PaymentResultScreenState, a PaymentResult, lists of ErrorDetailItem, an auto-payment
 * ActionState, a String on success, a result message for buttons, and Boolean flags for the final,
 * close and side events.
 */
package ru.telvolin.paysdk.presentation.result;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.payment.result.ActionState;
import app.payment.result.ErrorDetailItem;
import app.payment.result.PaymentResult;
import app.payment.result.PaymentResultScreenState;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdk.presentation.result.model.ButtonType;
import ru.telvolin.paysdkcore.domain.model.banner.Banner;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface ResultViewModel {

    @NotNull
    SingleLiveEvent<Boolean> getFinalEvent();

    @NotNull
    SingleLiveEvent<Boolean> getCloseEvent();

    @NotNull
    SingleLiveEvent<ActionState> getAutoPaymentEvent();

    void openBanner(@NotNull Banner banner);

    @NotNull
    SingleLiveEvent<List<ErrorDetailItem>> getFollowEvent();

    @NotNull
    SingleLiveEvent<PaymentResult> getLoadingEvent();

    void onRetryClick();

    void showBanner(@NotNull Banner banner);

    @NotNull
    SingleLiveEvent<String> getSuccessEvent();

    @NotNull
    SingleLiveEvent<PaymentResultScreenState> getResultEvent();

    /**
     * One method serves every button, and the pressed one arrives as a ButtonType value.
     */
    void onButtonClick(@NotNull ButtonType button);

    void onStart();

    @NotNull
    SingleLiveEvent<Boolean> getSideEvent();

    @NotNull
    SingleLiveEvent<MTSPayResultMessage> getButtonsEvent();
}
