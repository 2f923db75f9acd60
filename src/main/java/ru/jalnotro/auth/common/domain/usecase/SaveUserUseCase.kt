/*
 * Stores the given profile as the current user, passing null through to storage unchanged.
 */
package ru.jalnotro.auth.common.domain.usecase

import storage.UserStorage
import app.model3.UserProfile

public class SaveUserUseCase(public val userStorage: UserStorage) {

  public suspend fun save(userProfile: UserProfile?) {
    userStorage.setCurrentUser(userProfile)
  }
}
