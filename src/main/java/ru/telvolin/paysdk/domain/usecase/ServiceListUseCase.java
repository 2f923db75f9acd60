/*
 * Contract that loads service params asynchronously as an RxJava Single.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdkcore.domain.model.simple.params.Params;

public interface ServiceListUseCase {
    @NotNull
    io.reactivex.Single<Params> loadServices();
}
