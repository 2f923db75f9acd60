/*
 * Hides the App+ banner by setting the stored banner visibility to false through the DataStore's
 * updateData.
 */
package ru.jalnotro.storage.domain.usecase.aplus

import androidx.datastore.core.DataStore
import app.model2.BannerVisibility
import usecases.HideAPlusBannerUseCase

class HideAPlusBannerUseCaseImpl(
    private val aplusSettings: DataStore<BannerVisibility>,
) : HideAPlusBannerUseCase {

    override suspend fun invoke() {
        // Any failure from the write is caught and dropped, so callers get no error and the stored
        // visibility stays as it was.
        runCatching {
            aplusSettings.updateData { value ->
                // Keep the stored settings unchanged if building the new value fails.
                runCatching {
                    value.toBuilder().setIsVisibleBanner(false).build()
                }.getOrDefault(value)
            }
        }
    }
}
