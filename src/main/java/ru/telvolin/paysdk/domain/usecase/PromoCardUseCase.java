/*
 * Contract that loads promo cards as an untyped Single and tests whether a promo applies.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure;

public interface PromoCardUseCase {
    @NotNull
    io.reactivex.Single loadPromoCards();
    boolean isPromoApplicable(@NotNull CardPromoStructure promo);
}
