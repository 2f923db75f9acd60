/*
 * Reads the current UserPreferences snapshot once and reports whether the video scroll tutorial is
 * marked as shown.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import kotlinx.coroutines.flow.first
import preferences.PaymentToolsUseCaseImpl

class IsVideoScrollTutorialShowedUseCaseImpl(
    private val datastore: DataStore<UserPreferences>,
) : PaymentToolsUseCaseImpl {
    override suspend fun isVideoScrollTutorialShowed(): Boolean {
        // A failed read is reported as false rather than thrown.
        return runCatching {
            datastore.data.first().isVideoScrollTutorialShowed
        }.getOrElse { false }
    }

}
