package settings.network

import ad.b_2

/**
 * Every field defaults to null, so a setting missing from the payload stays unset rather than
 * false.
 */
data class UserSettingsNetwork(
    @b_2("store_promotion_notifications_enabled")
    val storePromotionNotificationsEnabled: Boolean? = null,
    @b_2("auto_update_over_wifi_only_enabled")
    val autoUpdateOverWifiOnlyEnabled: Boolean? = null,
    @b_2("store_auto_update_enabled")
    val autoUpdateStoreEnabled: Boolean? = null,
)
