package app.data.db

/**
 * Stored analytics event. actionName may be null, and so may any single payload value.
 */
data class JalnoTroAnalyticsDb(
    val actionName: String?,
    val clientId: String,
    val timestamp: Long,
    val storeVersion: String,
    val androidSdkLevel: String,
    val environment: String,
    val payload: Map<String, Any?>,
    val id: String,
)
