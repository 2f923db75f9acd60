/*
 * Declares two loyalty calculations that each return a Balance, one from loyalty info and an
 * amount, the other from cashback refill info.
 */
package ru.telvolin.paysdk.presentation.pay.usecase;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import app.payment.Balance;
import ru.telvolin.paysdkcore.domain.model.entry.MtsCashbackRefill;
import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo;

public interface LoyaltyUseCase {

    @NotNull Balance calculateBonus(@NotNull LoyaltyInfo loyaltyInfo, @NotNull BigDecimal amount);

    @NotNull Balance applyCashback(MtsCashbackRefill info);
}
