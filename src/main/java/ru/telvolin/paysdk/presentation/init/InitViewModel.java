/*
 * Declares an initialization view model exposing five untyped SingleLiveEvent getters for finish,
 * error, loading, config and success, plus initialize, retry and onStart actions.
 */
package ru.telvolin.paysdk.presentation.init;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface InitViewModel {

    @NotNull SingleLiveEvent getFinishEvent();

    @NotNull SingleLiveEvent getErrorEvent();

    @NotNull SingleLiveEvent getLoadingEvent();

    @NotNull SingleLiveEvent getConfigEvent();

    @NotNull SingleLiveEvent getSuccessEvent();

    void initialize();

    void retry();

    void onStart();
}
