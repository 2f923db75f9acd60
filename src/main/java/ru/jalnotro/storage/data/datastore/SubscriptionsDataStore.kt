package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.model2.IssueState

/**
 * Renaming the property does no harm to stored data. Renaming subscriptions.pb or swapping
 * IssueStateSerializer does.
 */
val Context.subscriptionsDataStore: DataStore<IssueState> by dataStore("subscriptions.pb", IssueStateSerializer)
