/*
 * Component contract whose inject() SubscriptionDetailsFragmentBase calls once, on first attach.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation;

public interface SubscriptionDetailsInjector {
    void inject();
}
