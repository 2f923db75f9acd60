/*
 * Reads the saved sent event names from the DataStore.
 */
package ru.jalnotro.storage.domain.usecase.analytics

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.firstOrNull
import app.model2.EventNames
import usecases.GetSavedSentAfAnalyticsEventsUseCase

class GetSavedSentAfAnalyticsEventsUseCaseImpl(
    private val datastore: DataStore<EventNames>
) : GetSavedSentAfAnalyticsEventsUseCase {

    override suspend operator fun invoke(): List<String> {
        // firstOrNull takes only the first snapshot emitted; if the flow emits nothing, an empty
        // list comes back.
        return datastore.data.firstOrNull()?.eventsNameList.orEmpty()
    }
}
