package ru.jalnotro.core.domain.entity.settings

/** System name of a user setting. */
enum class SettingSystemName {
    RECOMMEND,
    NEWS,
    UPDATES,
    APP_BAZAR_PROMOTIONS,
    IMPORTANT_NOTIFICATIONS,
    UI_MODE,
    WI_FI_UPDATES_ONLY,
    AUTO_UPDATE_STORE,
}
