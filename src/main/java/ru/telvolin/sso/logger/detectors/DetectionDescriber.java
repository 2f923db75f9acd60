package ru.telvolin.sso.logger.detectors;

import org.jetbrains.annotations.NotNull;

/** Short description of a detection for log messages. */
public interface DetectionDescriber {
    /**
     * Used as log text, so implementations must not return null.
     */
    @NotNull
    String describe();
}
