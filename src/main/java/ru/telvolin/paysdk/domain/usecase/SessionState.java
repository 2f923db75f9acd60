/*
 * Contract reporting whether a session is active, along with its non-null identifier and status
 * type.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.sbp.pay.usecase.StatusSessionType;

public interface SessionState {
    boolean isSessionActive();

    @NotNull
    String getSessionId();

    @NotNull
    StatusSessionType getSessionStatus();
}
