package app.contacts.provider

import app.permission.PermissionEditorOpener

/**
 * The one PermissionEditorOpener is both the default and the only entry in providers.
 */
class ProviderSet(miuiProvider: PermissionEditorOpener) {
    val defaultProvider: ToggleState = miuiProvider
    val providers: List<ToggleState> = listOf(miuiProvider)
}
