/*
 * Contract that sends top-up info and returns the resulting top-up info through an RxJava Single.
 */
package ru.telvolin.paysdk.domain.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.TopUpLewisInfo;

public interface TopUpLewisUseCase {
    @NotNull
    Single<TopUpLewisInfo> topUp(@NotNull TopUpLewisInfo lewisInfo);
}
