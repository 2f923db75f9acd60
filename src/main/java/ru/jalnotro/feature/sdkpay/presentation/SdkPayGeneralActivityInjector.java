/*
 * The listener casts the component to this type to inject.
 */
package ru.jalnotro.feature.sdkpay.presentation;

public interface SdkPayGeneralActivityInjector {
  void injectSdkPayGeneralActivity();
}
