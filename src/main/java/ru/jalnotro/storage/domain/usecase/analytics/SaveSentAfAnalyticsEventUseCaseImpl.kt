/*
 * Appends one sent event name to the saved list in the DataStore.
 */
package ru.jalnotro.storage.domain.usecase.analytics

import androidx.datastore.core.DataStore
import app.model2.EventNames
import usecases.SaveSentAfAnalyticsEventUseCase

class SaveSentAfAnalyticsEventUseCaseImpl(
    private val datastore: DataStore<EventNames>
) : SaveSentAfAnalyticsEventUseCase {

    override suspend operator fun invoke(eventName: String) {
        runCatching {
            // If building the new message fails, the old data is kept; the outer runCatching drops
            // write errors. Names are not deduplicated, so the same one can appear twice.
            datastore.updateData { data ->
                runCatching { data.toBuilder().addEventsName(eventName).build() }.getOrElse { data }
            }
        }
    }
}
