package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.IssueState

/**
 * Holds the subscriptions DataStore so it can be passed as its own type.
 */
class SubscriptionsDataStoreHolder(val subscriptionsDataStore: DataStore<IssueState>)
