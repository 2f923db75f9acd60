package ru.telvolin.analytics.sdk;

public interface TimeSource2 {
    /**
     * Returns the current time in milliseconds as given by the implementation.
     */
    long currentTimeMillis();
}
