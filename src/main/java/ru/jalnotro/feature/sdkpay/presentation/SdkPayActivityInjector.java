/*
 * The component is cast to this type so the listener can inject.
 */
package ru.jalnotro.feature.sdkpay.presentation;

public interface SdkPayActivityInjector {
  void injectSdkPayActivity();
}
