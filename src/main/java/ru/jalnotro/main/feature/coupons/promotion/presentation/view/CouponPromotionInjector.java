package ru.jalnotro.main.feature.coupons.promotion.presentation.view;

/**
 * CouponPromotionDialogBase casts its generated component to this and calls inject().
 */
public interface CouponPromotionInjector {
    void inject();
}
