/*
 * Contract that the Hilt component is cast to when injecting the catalog fragment on its first
 * attach.
 */
package ru.jalnotro.main.feature.catalog.presentation;

public interface CatalogFragmentInjector {
  void inject();
}
