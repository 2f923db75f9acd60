package app.subscriptions.dto

import ad.b_2

/**
 * Only iconUrl can be null; the other fields default to an empty string instead.
 */
data class SubscriptionApplicationResponse(
    @b_2("icon_url") val iconUrl: String? = null,
    @b_2("name") val name: String = "",
    @b_2("package_name") val packageName: String = "",
    @b_2("id") val id: String = "",
)
