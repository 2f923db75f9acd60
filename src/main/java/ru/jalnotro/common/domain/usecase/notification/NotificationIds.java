/*
 * Declares an empty final class with no fields or methods.
 */
package ru.jalnotro.common.domain.usecase.notification;

public final class NotificationIds {
}
