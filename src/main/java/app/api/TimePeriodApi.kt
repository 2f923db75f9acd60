/*
 * Suspending Retrofit POST that sends APlusMetricRequest items as the body and the user token in a
 * header.
 */
package app.api

import app.aplus.metric.APlusMetricRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TimePeriodApi {
    @POST("api/mobile/v1/applications/time_periods")
    suspend fun postTimePeriods(
        @Header("X-Subject-User-Token") userToken: String,
        @Body data: List<APlusMetricRequest>
    )
}
