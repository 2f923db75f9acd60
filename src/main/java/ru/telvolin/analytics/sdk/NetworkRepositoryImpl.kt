package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.d_2
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

internal class NetworkRepositoryImpl(
    private val networkDataSource: HttpClient,
    private val networkConnectionDataSource: EventFlowProvider,
) : ApiService {

    // Internal events from network connection datasource
    private val events: d_2<SyncState> = networkConnectionDataSource.observeEvents()

    override suspend fun fetchRemoteConfig(token: String?, cookie: String?): Response<CookieMatchingResponse> {
        return networkDataSource.post(
            token,
            cookie
        )
    }

    /**
     * The request is serialized to bytes here, and a null contentUrl is passed on unchanged as the
     * url path.
     */
    override suspend fun sendEvents(
        request: ListMessageRequest,
        headers: ArrayList<String>,
        contentUrl: String?,
    ): Response<*> = networkDataSource.send(
        Request(data = request.toByteArray(), headers = headers),
        urlPath = contentUrl
    )

    /**
     * Returns the flow obtained once at construction, so every caller gets the same instance.
     */
    override fun observeState(): d_2<SyncState> {
        return events
    }
}
