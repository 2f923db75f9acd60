/*
 * Logs a debug line when the observed lifecycle stops or starts, reported as the app entering
 * background or foreground. The annotated methods run only after an instance is registered with a
 * Lifecycle.
 */
package ru.telvolin.analytics.sdk.tracker;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import ru.telvolin.analytics.sdk.logger.Logger;

public class ProcessObserver implements LifecycleObserver {

    private static final String TAG = "ProcessObserver";

    /**
     * Private, so only code inside this class can create an instance.
     */
    private ProcessObserver() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Logger.d(TAG, "App enter background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Logger.d(TAG, "App enter foreground");
    }
}
