/*
 * Abstracts reading the current time, given in milliseconds.
 */
package ru.telvolin.analytics.sdk;

public interface TimeSource {
    long currentTimeMillis();
}
