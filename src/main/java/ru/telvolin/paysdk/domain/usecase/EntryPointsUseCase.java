package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import reactive.SingleResult;

import ru.telvolin.paysdkcore.domain.model.entry.EntryPoints;

public interface EntryPointsUseCase {
    @NotNull
    SingleResult<EntryPoints> loadEntryPoints();
}
