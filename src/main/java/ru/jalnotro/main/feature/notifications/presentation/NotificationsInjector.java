/*
 * The notifications base dialog casts its generated component to this and calls inject once on
 * attach.
 */
package ru.jalnotro.main.feature.notifications.presentation;

public interface NotificationsInjector {
    void inject();
}
