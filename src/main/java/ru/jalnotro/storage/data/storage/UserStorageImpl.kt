/*
 * Keeps the current user profile by combining the user id stored in the preferences DataStore with
 * the user row from UserDao. The state flow follows id changes, emitting Data(null) when no id is
 * set, and is started eagerly in the application scope with Empty as its first value.
 * getCurrentUser answers from an in-memory cache and otherwise reads the id and row once.
 * setCurrentUser saves the row, stores or clears the id, and resets the subscription issue count
 * whenever the user changes.
 */
package ru.jalnotro.storage.data.storage

import androidx.datastore.core.DataStore
import app.model4.Resource
import dispatchers.DispatcherProvider
import app.data.db.JalnoTroUserDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.model3.UserProfile
import app.model2.IssueState
import app.model2.UserPreferences
import ru.jalnotro.storage.data.database.dao.UserDao
import storage.UserStorage

class UserStorageImpl(
    private val datastore: DataStore<UserPreferences>,
    private val subscriptionsDataStore: DataStore<IssueState>,
    private val userDao: UserDao,
    private val applicationScope: CoroutineScope,
    private val ioDispatcher: DispatcherProvider,
) : UserStorage {
    /**
     * Only setCurrentUser writes this, so a database lookup in getCurrentUser never fills it.
     */
    private var currentUser: UserProfile? = null

    /**
     * flatMapLatest drops the DAO flow for the old id as soon as a new id arrives.
     */
    private val state = datastore.data
        .flatMapLatest { preferences ->
            val userId = preferences.currentUserId.takeIf { it != null } ?: return@flatMapLatest flowOf(null)
            userDao.getFlowById(userId)
        }
        .map { user ->
            Resource.Data(
                user?.let { UserProfile(it.userId, it.name, it.guid, it.ssoGuid) }
            )
        }
        .stateIn(
            scope = applicationScope,
            started = SharingStarted.Eagerly,
            initialValue = Resource.Empty(),
        )

    override val flow: StateFlow<Resource<UserProfile?>>
        get() = state

    override suspend fun getCurrentUser(): UserProfile? {
        if (currentUser != null) {
            return currentUser
        }
        // Not cached yet: look the user up by the id stored in the preferences
        return withContext(ioDispatcher) {
            val preferences = datastore.data.first()
            val userId = preferences.currentUserId.takeIf { it != null } ?: return@withContext null
            userDao.getById(userId)?.let { UserProfile(it.userId, it.name, it.guid, it.ssoGuid) }
        }
    }

    override suspend fun setCurrentUser(user: UserProfile?) {
        currentUser = user
        if (user != null) {
            // A failed insert is swallowed, and the preferences are still updated afterwards.
            runCatching {
                userDao.insert(JalnoTroUserDb(user.userId, user.name, user.guid, user.ssoGuid))
            }
        }

        // The cache is already set, so if this update fails the cache and the stored id can
        // disagree.
        runCatching {
            datastore.updateData { current ->
                runCatching {
                    val builder = current.toBuilder()
                    // Another user's subscriptions count must not be kept
                    if (builder.currentUserId != user?.userId) {
                        clearSubscriptionsCount()
                    }
                    val userId = user?.userId
                    // A blank id such as "" is cleared rather than stored.
                    if (userId.isNullOrBlank()) {
                        builder.clearCurrentUserId()
                    } else {
                        builder.setCurrentUserId(userId)
                    }
                    builder.build()
                }.getOrElse {
                    current
                }
            }
        }
    }

    private suspend fun clearSubscriptionsCount() {
        runCatching {
            subscriptionsDataStore.updateData { current ->
                runCatching {
                    current.toBuilder().apply { clearIssueCount() }.build()
                }.getOrElse {
                    current
                }
            }
        }
    }
}
