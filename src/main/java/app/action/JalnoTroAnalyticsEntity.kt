/*
 * Immutable record in which only actionName and the payload's values may be null.
 */
package app.action

data class JalnoTroAnalyticsEntity(
    val actionName: String?,
    val clientId: String,
    val timestamp: Long,
    val storeVersion: String,
    val androidSdkLevel: String,
    val environment: String,
    val payload: Map<String, Any?>,
    val id: String,
)
