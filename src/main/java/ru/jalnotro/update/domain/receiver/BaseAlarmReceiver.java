package ru.jalnotro.update.domain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Injects RtkAlarmManagerReceiver's fields on its first onReceive, once per receiver instance.
 */
public abstract class BaseAlarmReceiver extends BroadcastReceiver {
    private final Object injectLock = new Object();
    private volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    ((UpdateReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((RtkAlarmManagerReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
