/*
 * Maps whether SBP fast pay is available straight to a non-null AppLookupState, returned directly
 * rather than through an Observable.
 */
package ru.telvolin.paysdk.presentation.sbp.status.usecase;

import org.jetbrains.annotations.NotNull;

import sbp.AppLookupState;

public interface SbpStatusUseCase {

    @NotNull
    AppLookupState loadStatus(boolean isSbpFastPayAvailable);
}
