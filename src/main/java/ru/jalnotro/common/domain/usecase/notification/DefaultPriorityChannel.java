/*
 * Builds a default-importance channel under a fixed ID that ChannelLookup shares. The object takes
 * effect only after it is passed to NotificationManager.createNotificationChannel.
 */
package ru.jalnotro.common.domain.usecase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Канал с обычным (default) приоритетом
 */
public final class DefaultPriorityChannel {

    /**
     * Создать NotificationChannel для IMPORTANCE_DEFAULT
     */
    public static NotificationChannel createDefaultChannel(String channelName) {
        return new NotificationChannel("1423ab35-60a0-4d0c-4db2-ded6dcd9a8c2", channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
    }
}
