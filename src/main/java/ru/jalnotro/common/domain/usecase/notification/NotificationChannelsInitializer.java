/*
 * Holds a static initialize method whose body is empty, so calling it has no effect.
 */
package ru.jalnotro.common.domain.usecase.notification;

public final class NotificationChannelsInitializer {

    public static void initialize() {
    }
}
