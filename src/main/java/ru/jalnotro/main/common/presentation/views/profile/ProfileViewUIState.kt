/*
 * Defaults describe a hidden profile bar with no avatar and no badge.
 */
package ru.jalnotro.main.common.presentation.views.profile

import ru.jalnotro.views.presentation.views.profile.ProfileBadge

public data class ProfileViewUIState(
    val isVisible: Boolean = false,
    val avatar: String? = null,
    val badge: ProfileBadge? = null,
)
