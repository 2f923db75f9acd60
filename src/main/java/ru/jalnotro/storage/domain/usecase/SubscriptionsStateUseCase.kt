package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.IssueState
import kotlinx.coroutines.flow.Flow

/** The time the subscriptions list was last invalidated, as stored in the IssueState DataStore. */
class SubscriptionsStateUseCase(private val subscriptionsDataStore: DataStore<IssueState>) {

    /** Emits the stored timestamp, then again on every change of the stored state. */
    operator fun invoke(): Flow<Long> = GetSubscriptionsInvalidateTimestampMappedFlow(subscriptionsDataStore.data)
}

/** The name the A+ home screen gives this use case. */
typealias SubscriptionsDataStoreHolder2 = SubscriptionsStateUseCase
