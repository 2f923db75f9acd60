/*
 * Selects a ProfileView badge: a bare dot or a text value.
 */
package ru.jalnotro.views.presentation.views.profile

sealed interface ProfileBadge {

    object DotBadge : ProfileBadge

    data class Value(val value: String) : ProfileBadge
}
