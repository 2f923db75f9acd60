package app.network.analytics

import http.Body
import http.POST3
import analytics.AnalyticsRecord

interface AnalyticsApi {
    /**
     * The whole record list goes out as one request body.
     */
    @POST3("/api/mobile/v1/analytics")
    suspend fun sendAnalytics(@Body body: List<AnalyticsRecord>)
}
