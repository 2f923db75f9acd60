/*
 * A no-argument function object that keeps the fragment and the event until it is invoked.
 */
package ru.jalnotro.main.feature.settings.presentation

import app.settings.SettingsEvent

/**
 * Сохраняет настройку из события [SettingsEvent.UpdateSettingsError]
 */
internal class ProcessUiEventAction(
    private val fragment: SettingsFragment,
    private val event: SettingsEvent,
) : () -> Unit {

    /**
     * The event must be UpdateSettingsError; any other event type throws ClassCastException here.
     */
    override fun invoke() {
        with(fragment) {
            (event as SettingsEvent.UpdateSettingsError)
                .run { viewModel.saveUserSettings(settingsName, value) }
        }
    }
}
