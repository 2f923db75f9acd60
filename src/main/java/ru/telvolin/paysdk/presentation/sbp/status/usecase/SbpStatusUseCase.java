package ru.telvolin.paysdk.presentation.sbp.status.usecase;

import org.jetbrains.annotations.NotNull;

import status.StatusStream;

public interface SbpStatusUseCase {

    /**
     * The returned StatusStream is declared non-null whether force is true or false.
     */
    @NotNull
    StatusStream loadStatus(boolean force);
}
