/*
 * Hook the dialog base casts its component to, calling it on first attach.
 */
package ru.jalnotro.main.feature.pay.types.presentation;

public interface PayTypesDialogInjector {
	void inject();
}
