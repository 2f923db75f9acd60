package ru.telvolin.paysdk.presentation.service;

import org.jetbrains.annotations.NotNull;

import app.account.AccountViewModel;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface ServiceSelectViewModel {
    @NotNull
    SingleLiveEvent getSuccessEvent();

    void onBack();

    @NotNull
    SingleLiveEvent getPayEvent();

    @NotNull
    SingleLiveEvent getCloseEvent();

    /**
     * The selected AccountViewModel must be non-null.
     */
    void onItemSelected(@NotNull AccountViewModel accountViewModel);

    void onStart();
}
