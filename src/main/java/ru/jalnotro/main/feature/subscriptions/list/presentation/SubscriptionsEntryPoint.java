/*
 * inject() hook that SubscriptionsFragmentBase's onAttach calls once after casting.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation;

public interface SubscriptionsEntryPoint {

   void inject();
}
