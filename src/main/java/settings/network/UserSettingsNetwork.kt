/*
 * Gson model for user settings: three optional flags, each read from its snake_case JSON key.
 */
package settings.network

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its flag null, so null means unset rather than false.
 */
data class UserSettingsNetwork(
    @SerializedName("store_promotion_notifications_enabled")
    val storePromotionNotificationsEnabled: Boolean? = null,
    @SerializedName("auto_update_over_wifi_only_enabled")
    val autoUpdateOverWifiOnlyEnabled: Boolean? = null,
    @SerializedName("store_auto_update_enabled")
    val autoUpdateStoreEnabled: Boolean? = null,
)
