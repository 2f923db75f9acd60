/*
 * Reports whether the stored preferences mark system permissions as asked, reading only the
 * current snapshot.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import kotlinx.coroutines.flow.first
import preferences.PaymentMethodComparator

class IsSystemPermissionsAskedUseCaseImpl(
    private val datastore: DataStore<UserPreferences>,
) : PaymentMethodComparator {
    override suspend fun isSystemPermissionsAsked(): Boolean {
        // Any read or parse failure yields false, the same answer as never asked.
        return runCatching {
            datastore.data.first().isSystemPermissionsAsked
        }.getOrElse { false }
    }

}
