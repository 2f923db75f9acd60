/*
 * Retrofit endpoint posting a batch of analytics records in one request body.
 */
package app.network.analytics

import retrofit2.http.Body
import retrofit2.http.POST
import analytics.AnalyticsRecord

interface AnalyticsApi {
    @POST("/api/mobile/v1/analytics")
    suspend fun sendAnalytics(@Body body: List<AnalyticsRecord>)
}
