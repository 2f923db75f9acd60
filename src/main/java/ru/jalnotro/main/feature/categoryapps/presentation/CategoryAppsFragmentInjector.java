/*
 * Contract that the Hilt component is cast to when injecting the category apps fragment on its
 * first attach.
 */
package ru.jalnotro.main.feature.categoryapps.presentation;

public interface CategoryAppsFragmentInjector {
  void inject();
}
