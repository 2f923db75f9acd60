/*
 * Contract for the SBP pay screen. The view feeds phone edits, bank choice, next, back, close and
 * retry, plus an SbpStateFlow via updateState and a redirect URL once the fragment is ready. It
 * reads SingleLiveEvent streams carrying an MTSPayError, a BankStartAction, a BankListState, and
 * Boolean pay and pay-error flags.
 */
package ru.telvolin.paysdk.presentation.sbp.pay;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow;
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import sbp.BankListState;
import ru.telvolin.paysdkcore.domain.model.nspk.SBPBankInfo;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface SbpPayViewModel {

    @NotNull
    SingleLiveEvent<MTSPayError> getStateEvent();

    void onPhoneChanged(@NotNull String value);

    @NotNull
    SingleLiveEvent<Boolean> getPayEvent();

    void onFragmentReady(@NotNull String redirectUrl);

    @NotNull
    SingleLiveEvent<BankStartAction> getBankEvent();

    void onBack();

    void onNextClicked();

    void onCloseScreen();

    void selectBank(@NotNull SBPBankInfo bankInfo);

    void updateState(@NotNull SbpStateFlow sbpState);

    @NotNull
    SingleLiveEvent<BankListState> getAmountEvent();

    void onRetry();

    @NotNull
    SingleLiveEvent<Boolean> getPayErrorEvent();
}
