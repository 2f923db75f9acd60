/*
 * One analytics event carrying client, store version, SDK level and environment context;
 * actionName may be null, and generated equality also compares the payload map's contents.
 */
package app.data.db

data class JalnoTroAnalyticsDb(
    @JvmField val actionName: String?,
    @JvmField val clientId: String,
    @JvmField val timestamp: Long,
    @JvmField val storeVersion: String,
    @JvmField val androidSdkLevel: String,
    @JvmField val environment: String,
    @JvmField val payload: Map<String, Any?>,
    @JvmField val id: String,
)
