package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Reads named settings and reports whether the storage is enabled.
 */
public interface PreferencesStorage {

    String getSetting(@NotNull String name, String defaultValue);

    boolean isEnabled();

    boolean putSetting(@NotNull String name, String value);

}
