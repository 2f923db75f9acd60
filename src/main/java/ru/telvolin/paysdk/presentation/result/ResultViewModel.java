package ru.telvolin.paysdk.presentation.result;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.result.model.ButtonType;
import ru.telvolin.paysdkcore.domain.model.banner.Banner;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

/**
 * Contract for the result screen. openBanner and showBanner each need a non-null Banner, and
 * onButtonClick needs a non-null ButtonType, so callers must rule out null first.
 */
public interface ResultViewModel {

    @NotNull
    SingleLiveEvent getDoneEvent();

    @NotNull
    SingleLiveEvent getRetryEvent();

    @NotNull
    SingleLiveEvent getBannerEvent();

    void openBanner(@NotNull Banner banner);

    @NotNull
    SingleLiveEvent getFailureEvent();

    @NotNull
    SingleLiveEvent getLoadingEvent();

    void onRetryClick();

    void showBanner(@NotNull Banner banner);

    @NotNull
    SingleLiveEvent getSuccessEvent();

    @NotNull
    SingleLiveEvent getResultEvent();

    void onButtonClick(@NotNull ButtonType button);

    void onStart();

    @NotNull
    SingleLiveEvent getSideEvent();

    @NotNull
    SingleLiveEvent getButtonsEvent();
}
