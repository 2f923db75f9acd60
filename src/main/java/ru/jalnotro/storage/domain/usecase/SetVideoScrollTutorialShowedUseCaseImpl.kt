/*
 * Records that the video-scroll tutorial was shown by rewriting the stored UserPreferences, with
 * that flag set, through DataStore.updateData.
 */
package ru.jalnotro.storage.domain.usecase

import androidx.datastore.core.DataStore
import mm.SetVideoScrollTutorialShowedUseCase
import app.model2.UserPreferences

class SetVideoScrollTutorialShowedUseCaseImpl(
    private val datastore: DataStore<UserPreferences>,
) : SetVideoScrollTutorialShowedUseCase {
    override suspend fun setVideoScrollTutorialShowed() {
        // Discards any exception from updateData, including write failures, so callers never see
        // one.
        runCatching {
            datastore.updateData { settings ->
                // Keep the stored settings if building the update fails.
                runCatching {
                    settings.toBuilder().apply { setIsVideoScrollTutorialShowed() }.build()
                }.getOrDefault(settings)
            }
        }
    }
}
