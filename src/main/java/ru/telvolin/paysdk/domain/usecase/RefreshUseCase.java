/*
 * Contract with a single no-argument refresh action that returns nothing.
 */
package ru.telvolin.paysdk.domain.usecase;

public interface RefreshUseCase {
    void refresh();
}
