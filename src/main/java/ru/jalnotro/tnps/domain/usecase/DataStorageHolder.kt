/*
 * Wraps a TnpsDataSource so it can be passed as one holder.
 */
package ru.jalnotro.tnps.domain.usecase

import app.storage.api.TnpsDataSource

class DataStorageHolder(
    val dataStorage: TnpsDataSource
)
