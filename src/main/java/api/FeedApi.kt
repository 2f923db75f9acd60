/*
 * Declares the single Retrofit call that fetches the feed.
 */
package api

import app.data.response.FeedResponse
import retrofit2.http.GET

interface FeedApi {

    @GET("/api/mobile/v1/feed")
    suspend fun getFeed(): FeedResponse
}
