/*
 * The coupon details fragment base casts its component to this before calling inject().
 */
package ru.jalnotro.main.feature.coupons.details.presentation.view;

public interface CouponDetailsInjector {
    void inject();
}
