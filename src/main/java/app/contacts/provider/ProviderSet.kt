package app.contacts.provider

import miui.MiuiProvider

/**
 * The one MiuiProvider is both the default and the only entry in providers.
 */
class ProviderSet(miuiProvider: MiuiProvider) {
    val defaultProvider: ToggleState = miuiProvider
    val providers: List<ToggleState> = listOf(miuiProvider)
}
