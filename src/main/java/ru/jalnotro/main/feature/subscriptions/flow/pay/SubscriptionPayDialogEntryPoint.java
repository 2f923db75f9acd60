/*
 * inject() hook that SubscriptionPayDialogBase's onAttach calls once after casting.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay;

public interface SubscriptionPayDialogEntryPoint {

   void inject();
}
