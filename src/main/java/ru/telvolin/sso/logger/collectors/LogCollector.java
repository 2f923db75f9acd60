package ru.telvolin.sso.logger.collectors;

import org.jetbrains.annotations.NotNull;

/** Collects extra data for structured logs. */
public interface LogCollector {
    /**
     * Adds this collector's fields to the given non-null data object.
     */
    void collect(@NotNull ExtraData data);
}
