/*
 * Writes the client token id into the DataStore-held UserToken settings, and any failure is
 * swallowed so the save never throws to its caller.
 */
package ru.jalnotro.storage.domain.usecase.support

import androidx.datastore.core.DataStore
import app.model2.UserToken
import support.SaveUsedeskClientTokenIdUseCase

class SaveEltebexClientTokenIdUseCaseImpl(
  private val eltebexSettingsDataStore: DataStore<UserToken>
) : SaveUsedeskClientTokenIdUseCase {

  override suspend fun saveClientTokenId(clientTokenId: String?) {
    // runCatching also absorbs failures raised by updateData itself, such as write errors.
    runCatching {
      eltebexSettingsDataStore.updateData { settings ->
        // Keeps the stored settings unchanged if the new value can't be set.
        try {
          settings.toBuilder().setUserTokenId(clientTokenId).build()
        } catch (e: Throwable) {
          settings
        }
      }
    }
  }
}
