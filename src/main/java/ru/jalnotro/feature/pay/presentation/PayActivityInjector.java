/*
 * The activity component is cast to this type so the listener can inject.
 */
package ru.jalnotro.feature.pay.presentation;

public interface PayActivityInjector {
  void injectPayActivity();
}
