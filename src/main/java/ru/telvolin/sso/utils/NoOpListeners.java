/*
 * Interface with no methods, holding two nested implementations, NoOpCallback and NoOpListener.
 * Each is a shared singleton reached through its INSTANCE field.
 */
package ru.telvolin.sso.utils;

import org.jetbrains.annotations.NotNull;

public interface NoOpListeners {
    @SuppressWarnings("unused")
    static final class NoOpCallback implements NoOpListeners {
        @NotNull
        public static final NoOpCallback INSTANCE = new NoOpCallback();
    }

    @SuppressWarnings("unused")
    static final class NoOpListener implements NoOpListeners {
        @NotNull
        public static final NoOpListener INSTANCE = new NoOpListener();
    }
}
