package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import reactive.SingleResult;

import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo;

public interface LoyaltyUseCase {
    @NotNull
    SingleResult<LoyaltyInfo> loadLoyalty();
}
