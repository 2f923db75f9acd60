/*
 * Component hook PurchaseDetailsFragmentBase casts to and calls on first attach.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation;

public interface PurchaseDetailsFragmentInjector {
	void inject();
}
