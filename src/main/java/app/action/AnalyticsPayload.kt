/*
 * Pairs a string-to-string map with an install id that may be null.
 */
package app.action

data class AnalyticsPayload(
    val firebasePayload: Map<String, String>,
    val appsflyerInstallId: String?,
)
