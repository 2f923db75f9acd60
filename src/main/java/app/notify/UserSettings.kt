package app.notify

data class UserSettings(
    val storePromotionNotificationsEnabled: Boolean,
    val autoUpdateOverWifiOnlyEnabled: Boolean,
    val autoUpdateStoreEnabled: Boolean,
)
