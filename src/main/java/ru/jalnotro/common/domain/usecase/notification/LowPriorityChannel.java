/*
 * Builds a minimum-importance channel under its own fixed ID, which differs from the default
 * channel's ID. Creating the object alone does not register it.
 */
package ru.jalnotro.common.domain.usecase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Канал с минимальным приоритетом
 */
public final class LowPriorityChannel {

    /**
     * Создать NotificationChannel для IMPORTANCE_MIN
     */
    public static NotificationChannel createLowPriorityChannel(String channelName) {
        return new NotificationChannel("bca7e1e5-3395-4c5c-b9f1-d51770c23e59", channelName,
                NotificationManager.IMPORTANCE_MIN);
    }
}
