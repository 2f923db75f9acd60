package ru.telvolin.paysdk.presentation.pay.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo;

public interface PayUseCase {

    /**
     * Looks up the card of a BIN (the first six digits) in the payment session.
     */
    @NotNull
    Single<CardInfo> getCardInfo(@NotNull String bin);
}
