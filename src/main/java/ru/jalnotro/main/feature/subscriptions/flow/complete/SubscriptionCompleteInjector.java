/*
 * Contract whose inject() SubscriptionCompleteDialogBase invokes once, on the dialog's first
 * attach.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete;

public interface SubscriptionCompleteInjector {
    void inject();
}
