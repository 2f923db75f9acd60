/*
 * Contract that the Hilt component is cast to when injecting the apps collection fragment on its
 * first attach.
 */
package ru.jalnotro.main.feature.collections.presentation;

public interface AppsCollectionFragmentInjector {
  void inject();
}
