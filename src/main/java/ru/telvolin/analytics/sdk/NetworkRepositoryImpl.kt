package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

internal class NetworkRepositoryImpl(
    private val networkDataSource: HttpClient,
    private val networkConnectionDataSource: EventFlowProvider,
) : ApiService {

    // Internal events from network connection datasource
    private val events: Flow<SyncState> = networkConnectionDataSource.observe()

    override suspend fun requestCookieMatching(userAgent: String?, maId: String?): HttpResponse {
        return networkDataSource.post(
            userAgent,
            maId
        )
    }

    /**
     * The request is serialized to bytes here, and a null userAgent is passed on unchanged.
     */
    override suspend fun sendEvents(
        request: ListMessageRequest,
        eventIds: ArrayList<Long>,
        userAgent: String?,
    ): HttpResponse = networkDataSource.send(
        Request(bytes = request.toByteArray(), ids = eventIds),
        userAgent
    )

    /**
     * Returns the flow obtained once at construction, so every caller gets the same instance.
     */
    override fun observeState(): Flow<SyncState> {
        return events
    }
}
