package ru.jalnotro.common.domain.usecase.deeplink;

/**
 * Adds no members of its own to what sm.b_2 declares.
 */
public final class DeepLinkHandler implements sm.b_2 {
}
