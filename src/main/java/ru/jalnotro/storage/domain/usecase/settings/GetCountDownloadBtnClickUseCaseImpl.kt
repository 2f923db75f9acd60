/*
 * Streams the stored count of download button clicks from UserPreferences, emitting a new value
 * only when that count changes.
 */
package ru.jalnotro.storage.domain.usecase.settings

import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import callbacks.GetCountDownloadBtnClickUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

class GetCountDownloadBtnClickUseCaseImpl(
    private val dataStore: DataStore<UserPreferences>
) : GetCountDownloadBtnClickUseCase {
    override operator fun invoke(): Flow<Int> {
        return try {
            dataStore.data
                .distinctUntilChangedBy {
                    it.countDownloadBtnClick
                }
                .map { state ->
                    state.countDownloadBtnClick
                }
        } catch (throwable: Throwable) {
            emptyFlow()
        }
    }
}
