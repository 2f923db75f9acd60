package mapping

import app.notify.UserSettings
import app.util.isNotFalse
import app.util.isTrueValue
import settings.network.UserSettingsNetwork

/**
 * Extensions for mapping network models to domain objects.
 */

/**
 * Mapping for [UserSettingsNetwork].
 */
fun UserSettingsNetwork.toUserSettings(): UserSettings {
    // Promotion notifications use isTrueValue, while both auto-update flags use isNotFalse.
    return UserSettings(
        storePromotionNotificationsEnabled = storePromotionNotificationsEnabled.isTrueValue(),
        autoUpdateOverWifiOnlyEnabled = autoUpdateOverWifiOnlyEnabled.isNotFalse(),
        autoUpdateStoreEnabled = autoUpdateStoreEnabled.isNotFalse()
    )
}
