/*
 * inject() hook that SupportEltebexActivityInjector calls once after casting the component.
 */
package ru.jalnotro.main.feature.support.presentation;

public interface SupportEltebexEntryPoint {

   void inject();
}
