/*
 * Posts a SessionData metric event through Retrofit as a Completable; Retrofit omits the
 * App-Session-id header when its value is null.
 */
package network

import app.session3.SessionData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MetricApi {
    @POST("metric/event/push")
    fun sendMetricEvent(
        @Header("App-Session-id") appSessionIdHeader: String?,
        @Body metricEvent: SessionData
    ): Completable
}
