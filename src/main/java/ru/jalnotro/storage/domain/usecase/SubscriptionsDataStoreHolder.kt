/*
 * Wraps one IssueState DataStore in a distinct type that exposes it.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.IssueState

class SubscriptionsDataStoreHolder(val subscriptionsDataStore: DataStore<IssueState>)
