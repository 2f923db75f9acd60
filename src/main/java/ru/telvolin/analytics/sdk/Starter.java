/*
 * Declares a single start call that takes no arguments and returns nothing.
 */
package ru.telvolin.analytics.sdk;

public interface Starter {
    void start();
}
