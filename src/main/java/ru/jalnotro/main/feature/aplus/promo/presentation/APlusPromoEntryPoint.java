/*
 * Injection hook that BaseAPlusPromoDialog calls on attach through its fragment component.
 */
package ru.jalnotro.main.feature.aplus.promo.presentation;

public interface APlusPromoEntryPoint {
    void injectAPlusPromoDialog();
}
