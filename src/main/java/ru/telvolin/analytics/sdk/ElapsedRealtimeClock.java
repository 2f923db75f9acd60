package ru.telvolin.analytics.sdk;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements TimeProvider {
    @Override
    public final long currentTime() {
        // Milliseconds since boot, including deep sleep. This is not wall-clock time, and it
        // restarts at every boot.
        return SystemClock.elapsedRealtime();
    }
}
