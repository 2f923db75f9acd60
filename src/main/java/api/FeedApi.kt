package api

import app.data.response.FeedResponse
import kk.f_2

interface FeedApi {

    /**
     * Takes no arguments, so every caller gets the same feed request.
     */
    @f_2("/api/mobile/v1/feed")
    suspend fun getFeed(): FeedResponse
}
