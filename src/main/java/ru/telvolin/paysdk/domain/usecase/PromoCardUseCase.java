package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure;

public interface PromoCardUseCase {
    @NotNull
    io.reactivex.internal.operators.single.e_2 loadPromoCards();
    /**
     * Synchronous check, unlike loadPromoCards, which returns a reactive single.
     */
    boolean isPromoApplicable(@NotNull CardPromoStructure promo);
}
