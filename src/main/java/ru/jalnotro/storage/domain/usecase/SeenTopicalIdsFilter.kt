/*
 * Passes the ids to StringStorage.filter and returns its result.
 */
package ru.jalnotro.storage.domain.usecase

import app.storage.api.StringStorage

internal suspend fun filterSeenTopicalIds(storage: StringStorage, ids: List<String>): List<String> =
    storage.filter(ids)
