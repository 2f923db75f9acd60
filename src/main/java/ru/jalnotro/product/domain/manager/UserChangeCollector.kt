/*
 * When the emitted user id differs from the cached one, clears the old user's data, caches the new
 * profile and reschedules download data.
 */
package ru.jalnotro.product.domain.manager

import kotlinx.coroutines.flow.FlowCollector
import app.model3.UserProfile
import app.model4.Resource

internal class UserChangeCollector(
    private val manager: DownloadAppsManager
) : FlowCollector<Resource<UserProfile?>> {

    override suspend fun emit(value: Resource<UserProfile?>) {
        handleUserChange(value)
    }

    private suspend fun handleUserChange(userResource: Resource<UserProfile?>) {
        val currentUserId = manager.cachedUser?.userId
        // Equal ids, including both null, change nothing.
        if (currentUserId == userResource.data?.userId) return

        // Clearing is skipped when no previous user id exists.
        manager.cachedUser?.userId?.let { oldUserId ->
            manager.clearUserData(oldUserId)
        }
        manager.cachedUser = userResource.data
        manager.scheduleUpdateDownloadData()
    }
}
