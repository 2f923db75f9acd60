package ru.jalnotro.common.domain.usecase.deeplink;

/**
 * The downloaded-apps deep link generator that the downloaded-updates notification holds; it adds
 * no members (the notification builds that link itself).
 */
public final class DeepLinkHandler {
}
