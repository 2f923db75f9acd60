/*
 * A Hilt base receiver whose first onReceive fetches the generated component from the context and
 * injects this instance as a PreapprovalReceiver, exactly once per instance.
 */
package ru.jalnotro.product.domain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class PreapprovalReceiverBase extends BroadcastReceiver {
    public final Object injectLock = new Object();
    public volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With double-checked locking on a volatile flag, simultaneous first broadcasts still
        // inject only once, and later calls never take the lock.
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    PreapprovalReceiverInjector injector = (PreapprovalReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // The cast fails unless the instance is a PreapprovalReceiver.
                    injector.inject((PreapprovalReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
