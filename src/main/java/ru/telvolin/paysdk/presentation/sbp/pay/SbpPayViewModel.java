package ru.telvolin.paysdk.presentation.sbp.pay;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow;
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for the SBP payment screen. Phone input, the chosen bank and state updates must all be
 * non-null, as the annotations require.
 */
public interface SbpPayViewModel {

    @NotNull
    SingleLiveEvent getStateEvent();

    void onPhoneChanged(@NotNull String value);

    @NotNull
    SingleLiveEvent getPayEvent();

    void showPhoneNumber(@NotNull String phone);

    @NotNull
    SingleLiveEvent getBankEvent();

    void onBack();

    void onNext();

    void onClose();

    void selectBank(@NotNull SBPBankInfo bankInfo);

    /**
     * The SbpStateFlow passed in must be non-null.
     */
    void updateState(@NotNull SbpStateFlow sbpState);

    @NotNull
    SingleLiveEvent getAmountEvent();

    void onRetry();

    @NotNull
    SingleLiveEvent getPayErrorEvent();
}
