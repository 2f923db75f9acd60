/*
 * Component hook PurchasesFragmentBase casts to and calls on first attach.
 */
package ru.jalnotro.main.feature.purchases.presentation;

public interface PurchasesFragmentInjector {
	void inject();
}
