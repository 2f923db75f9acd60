package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the current [HheParams].
 */
public interface AccountProvider {
    /**
     * Each call supplies the current HheParams; the result must not be null.
     */
    @NotNull
    HheParams invoke();
}
