package ru.telvolin.analytics.sdk;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Filters a configuration's events and checks a single string; isAllowed returns a boxed Boolean.
 */
public interface CachedCrashesSource {
    ArrayList<CachedCrash> filterEvents(@NotNull Configuration configuration);

    Boolean isAllowed(@NotNull String fileName);
}
