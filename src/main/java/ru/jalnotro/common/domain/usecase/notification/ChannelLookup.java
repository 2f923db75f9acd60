/*
 * Looks up the channel whose fixed ID equals the one DefaultPriorityChannel uses.
 * getNotificationChannel returns null when no such channel exists.
 */
package ru.jalnotro.common.domain.usecase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Поиск существующего канала с обычным приоритетом
 */
public final class ChannelLookup {

    public static NotificationChannel findChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("1423ab35-60a0-4d0c-4db2-ded6dcd9a8c2");
    }
}
