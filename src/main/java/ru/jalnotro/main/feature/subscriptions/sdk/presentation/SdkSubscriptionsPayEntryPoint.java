package ru.jalnotro.main.feature.subscriptions.sdk.presentation;

/**
 * Cast from generatedComponent() by the injector; inject() runs at most once per activity.
 */
public interface SdkSubscriptionsPayEntryPoint {

   void inject();
}
