/*
 * Holds one SettingsStorage instance and exposes it as a property.
 */
package ru.jalnotro.settings.domain.usecase

import app.storage.api.SettingsStorage

internal class SettingsStorageHolder(
    val settingsStorage: SettingsStorage,
)
