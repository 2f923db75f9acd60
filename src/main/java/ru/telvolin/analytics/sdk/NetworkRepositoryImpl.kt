package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

internal class NetworkRepositoryImpl(
    private val networkDataSource: HttpClient,
    private val networkConnectionDataSource: EventFlowProvider,
) : ApiService {

    // Internal events from network connection datasource
    private val events: Flow<SyncState> = networkConnectionDataSource.observe()

    override suspend fun requestCookieMatching(token: String?, cookie: String?): HttpResponse {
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
        headers: ArrayList<Long>,
        contentUrl: String?,
    ): HttpResponse = networkDataSource.send(
        Request(bytes = request.toByteArray(), ids = headers),
        contentUrl
    )

    /**
     * Returns the flow obtained once at construction, so every caller gets the same instance.
     */
    override fun observeState(): Flow<SyncState> {
        return events
    }
}
