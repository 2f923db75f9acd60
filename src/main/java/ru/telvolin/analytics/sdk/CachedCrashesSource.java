package ru.telvolin.analytics.sdk;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the cached crashes a configuration keeps and deletes a cached crash file by name;
 * deleteFile returns a boxed Boolean.
 */
public interface CachedCrashesSource {
    ArrayList<CachedCrash> loadCachedCrashes(@NotNull Configuration configuration);

    Boolean deleteFile(@NotNull String fileName);
}
