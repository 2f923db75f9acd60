/*
 * Immutable remote-config state holding adapter items and an override flag, which are empty and
 * false by default.
 */
package remoteconfig

import app.callbacks3.AdapterItem

data class RemoteConfigState(
    val data: List<AdapterItem> = emptyList(),
    val isEnabledOverride: Boolean = false
)
