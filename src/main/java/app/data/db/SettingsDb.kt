package app.data.db

/**
 * One setting stored as text, keyed by its system name.
 */
data class SettingsDb(
    val systemName: String,
    val valueText: String
)
