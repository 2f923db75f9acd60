/*
 * Plain holder exposing a provider set through a read-only property.
 */
package app.permission2

import app.contacts.provider.ProviderSet

class SystemPermissionsHolder(
    val systemPermissionsManager: ProviderSet
)
