/*
 * Declares a Retrofit GET call that fetches an application's subscription list, putting the
 * application id into the URL path.
 */
package app.subscriptions2

import app.subscriptions.dto.SubscriptionDataResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SubscriptionsApi {

    @GET("/api/sdk/v1/applications/{applicationId}/subscriptions")
    suspend fun getSubscriptions(
        @Path("applicationId") applicationId: String
    ): List<SubscriptionDataResponse>

}
