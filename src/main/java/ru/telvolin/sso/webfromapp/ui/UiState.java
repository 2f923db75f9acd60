/*
 * Screen states for the web-from-app UI: idle, loading and success. None carries data and each is
 * a singleton. A state can therefore be checked with instanceof or by comparing it with its
 * INSTANCE.
 */
package ru.telvolin.sso.webfromapp.ui;

import org.jetbrains.annotations.NotNull;

public abstract class UiState {

    public static final class Idle extends UiState {

        @NotNull
        public static final UiState.Idle INSTANCE = new UiState.Idle();
    }

    public static final class Loading extends UiState {

        @NotNull
        public static final UiState.Loading INSTANCE = new UiState.Loading();
    }

    public static final class Success extends UiState {

        @NotNull
        public static final UiState.Success INSTANCE = new UiState.Success();
    }
}
