/*
 * Marker interface with one shared implementation, Companion.INSTANCE, created when Companion is
 * initialised.
 */
package ru.jalnotro.main.common.presentation.views.profile;

import org.jetbrains.annotations.NotNull;

public interface ProfileHolder {

    public static final class Companion implements ProfileHolder {
        @NotNull
        public static final Companion INSTANCE = new Companion();
    }
}
