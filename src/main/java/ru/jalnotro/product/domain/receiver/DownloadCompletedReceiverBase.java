/*
 * A Hilt base receiver that, on the first onReceive, gets the generated component from the context
 * and injects this instance as a DownloadCompletedBroadcastReceiver. Injection happens at most
 * once per instance.
 */
package ru.jalnotro.product.domain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class DownloadCompletedReceiverBase extends BroadcastReceiver {
    public final Object injectLock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking on the volatile flag lets concurrent first broadcasts inject only
        // once, while later calls skip the lock.
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    DownloadCompletedReceiverInjector injector = (DownloadCompletedReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // This cast throws unless the instance is really a
                    // DownloadCompletedBroadcastReceiver.
                    injector.inject((DownloadCompletedBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
