/*
 * Declares the inject call that the receiver base casts its generated component to.
 */
package ru.jalnotro.product.domain.receiver;

public interface DownloadCompletedReceiverInjector {
    void inject(DownloadCompletedBroadcastReceiver downloadCompletedBroadcastReceiver);
}
