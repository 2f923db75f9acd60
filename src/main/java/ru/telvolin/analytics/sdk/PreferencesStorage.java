package ru.telvolin.analytics.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and stores named settings and reports whether an install id is stored.
 */
public interface PreferencesStorage {

    String getSetting(@NotNull String name, String defaultValue);

    boolean hasInstallId();

    boolean putSetting(@NotNull String name, String value);

}
