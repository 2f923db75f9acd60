/*
 * Contract that loads entry points asynchronously as an RxJava Single, taking no arguments.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints;

public interface EntryPointsUseCase {
    @NotNull
    Single<EntryPoints> loadEntryPoints();
}
