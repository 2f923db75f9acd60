package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.IssueState
import kotlinx.coroutines.flow.Flow

/** The number of subscriptions with a payment issue, as stored in the IssueState DataStore. */
class SubscriptionsStorageUseCase(private val subscriptionsDataStore: DataStore<IssueState>) {

    /** Emits the stored count, then again on every change of the stored state. */
    operator fun invoke(): Flow<Int> = IssueSubscriptionsCountFlow(subscriptionsDataStore.data)
}
