/*
 * Reads the stored preference record into a model and, on construction, starts a background
 * coroutine on the io dispatcher that writes an install id when the stored one is null or empty.
 * Because getPreferences turns DAO failures into a default model, the startup check treats a
 * failed read like a missing record. Failures in that check are only logged.
 */
package ru.telvolin.analytics.sdk.preferences.repository

import androidx.compose.ui.geometry.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.l1
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.core.coroutines.CoroutineDispatchers
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.preferences.dao.PreferenceDao
import ru.telvolin.analytics.sdk.preferences.entities.PreferenceEntity
import ru.telvolin.analytics.sdk.preferences.models.PreferenceModel

/**
 * Repository for the stored preferences; makes sure an install id is present.
 */
internal class PreferenceRepositoryImpl(
    dispatchers: CoroutineDispatchers,
    private val preferenceDao: PreferenceDao,
) : PreferenceRepository {

    companion object {
        private val TAG = PreferenceRepository::class.java.simpleName
    }

    override fun getPreferences(): PreferenceModel {
        // If get() throws or returns null, a fresh PreferenceModel() is returned, so callers never
        // see an exception.
        return runCatching { preferenceDao.get()?.toModel() }.getOrNull() ?: PreferenceModel()
    }

    private fun PreferenceEntity.toModel(): PreferenceModel {
        return PreferenceModel(id, installId)
    }

    init {
        // The launch is not awaited, so the constructor returns before the check finishes and an
        // early getPreferences call may still see no install id.
        CoroutineScope(l1.a() + dispatchers.io).launch {
            var installIdValidated = false
            runCatching {
                //сохраняем uid при первом запуске приложения и никогда его не меняем.
                getPreferences().let { preferenceModel ->
                    if (preferenceModel.installId.isNullOrEmpty()) {
                        // The value is set on the model first so the entity built below carries
                        // the same install id and the existing record id.
                        preferenceModel.installId = i.b()
                        preferenceDao.insert(
                            PreferenceEntity(
                                id = preferenceModel.id,
                                installId = preferenceModel.installId
                            )
                        )
                    }
                }
                // This is set only after the insert returns, so the logged flag reads false for
                // any failure inside the block.
                installIdValidated = true
            }.onFailure { it ->
                Logger.d(TAG, "Fail validate prefs: installId:$installIdValidated", null)
            }
        }
    }

}
