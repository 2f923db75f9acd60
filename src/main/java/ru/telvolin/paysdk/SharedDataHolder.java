/*
 * Contract for an object that holds one SharedData value, receives submit and back actions, clears
 * its state, and exposes event holders typed with init options for navigation and with Boolean for
 * closing.
 */
package ru.telvolin.paysdk;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.contracts.MTSPayInitOptions;
import ru.telvolin.paysdk.presentation.model.internal.SharedData;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface SharedDataHolder {

    void setSharedData(@NotNull SharedData sharedData);

    @NotNull
    SharedData getSharedData();

    void onSubmitClicked();

    void onBackPressed();

    void clearSharedState();

    @NotNull
    SingleLiveEvent<MTSPayInitOptions> getNavigationEvent();

    @NotNull
    SingleLiveEvent<Boolean> getCloseEvent();
}
