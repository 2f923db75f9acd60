/*
 * Pairs a setting's system name with its text value, compared by value.
 */
package app.data.db

data class SettingsDb(
    @JvmField val systemName: String,
    @JvmField val valueText: String
)
