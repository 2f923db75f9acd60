/*
 * Returns the signed-in user's bought apps from local storage. The result is an empty list when
 * there is no current user, the user has no id, or storage returns null.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserUseCaseImpl
import ru.jalnotro.core.data.entity.BoughtApp
import ru.jalnotro.core.data.storage.BoughtAppsStorage
import ru.jalnotro.core.domain.usecase.GetUserBoughtAppsUseCase

internal class GetUserBoughtAppsUseCaseImpl(
    private val boughtAppsStorage: BoughtAppsStorage,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseImpl,
) : GetUserBoughtAppsUseCase {
    override suspend fun getUserBoughtApps(): List<BoughtApp> {
        val user = getCurrentUserUseCase.getCurrentUser() ?: return emptyList()
        val userId = user.id ?: return emptyList()
        return boughtAppsStorage.getBoughtApps(userId) ?: emptyList()
    }
}
