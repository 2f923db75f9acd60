/*
 * A TimeSource that returns wall-clock epoch milliseconds straight from System.currentTimeMillis.
 */
package ru.telvolin.analytics.sdk;

public final class SystemTimeProvider implements TimeSource {

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
