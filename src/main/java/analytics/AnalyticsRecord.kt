package analytics

/** One analytics record as the store's analytics endpoint takes it (JSON keys are the names). */
data class AnalyticsRecord(
    val action_name: String?,
    val client_id: String,
    val timestamp: Long,
    val store_version: String,
    val android_sdk_level: String,
    val environment: String,
    val payload: Map<String, Any?>,
    val entity_id: String,
)
