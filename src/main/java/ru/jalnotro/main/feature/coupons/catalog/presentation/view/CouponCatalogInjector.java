/*
 * The catalog fragment base casts generatedComponent() to this, then calls inject().
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.view;

public interface CouponCatalogInjector {
    void inject();
}
