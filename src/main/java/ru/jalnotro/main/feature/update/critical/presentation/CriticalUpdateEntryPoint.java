/*
 * inject() hook that CriticalUpdateFragmentBase's onAttach calls once after casting.
 */
package ru.jalnotro.main.feature.update.critical.presentation;

public interface CriticalUpdateEntryPoint {

   void inject();
}
