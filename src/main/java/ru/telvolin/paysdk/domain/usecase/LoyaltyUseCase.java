/*
 * Contract that loads loyalty information asynchronously as an RxJava Single, taking no arguments.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo;

public interface LoyaltyUseCase {
    @NotNull
    Single<LoyaltyInfo> loadLoyalty();
}
