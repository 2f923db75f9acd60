/*
 * Injection hook that WebGamesCatalogFragmentBase casts its component to and calls on its first
 * attach.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion;

public interface WebGamesCatalogInjector {

  public void inject();
}
