package ru.telvolin.analytics.sdk;

public final class SystemTimeProvider implements TimeSource2 {

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

}
