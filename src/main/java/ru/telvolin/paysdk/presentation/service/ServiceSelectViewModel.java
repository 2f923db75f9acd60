/*
 * Contract for choosing a service account. The view calls onStart, onBack, and onItemSelected with
 * an AccountViewModel. It observes a list of AccountViewModel, a Boolean success flag and an
 * MTSPayError on close.
 */
package ru.telvolin.paysdk.presentation.service;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.account.AccountViewModel;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface ServiceSelectViewModel {
    @NotNull
    SingleLiveEvent<Boolean> getSuccessEvent();

    void onBack();

    @NotNull
    SingleLiveEvent<List<AccountViewModel>> getPayEvent();

    @NotNull
    SingleLiveEvent<MTSPayError> getCloseEvent();

    void onItemSelected(@NotNull AccountViewModel accountViewModel);

    void onStart();
}
