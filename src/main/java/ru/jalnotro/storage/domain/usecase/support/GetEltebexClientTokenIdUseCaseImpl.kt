/*
 * Reads the client token id from the DataStore-held UserToken settings, using only the first
 * emitted value.
 */
package ru.jalnotro.storage.domain.usecase.support

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.firstOrNull
import app.model2.UserToken
import support.GetUsedeskClientTokenIdUseCase

class GetEltebexClientTokenIdUseCaseImpl(
  private val eltebexSettings: DataStore<UserToken>
) : GetUsedeskClientTokenIdUseCase {
  override suspend fun getClientTokenId(): String? {
    // Null when the data flow completes without emitting anything.
    return eltebexSettings.data.firstOrNull()?.userTokenId
  }
}
