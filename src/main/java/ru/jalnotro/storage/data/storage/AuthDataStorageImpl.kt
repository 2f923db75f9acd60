/*
 * Stores one auth token per user id in a database through the DAO, with a single-slot in-memory
 * cache in front of it. Reads return the cached token when its user id matches and otherwise load
 * a row and map it. Database errors are swallowed rather than thrown.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.AuthTokenDb
import app.model3.AuthToken
import app.storage.api.AppInfoStore
import app.util.isTrueValue
import ru.jalnotro.storage.data.database.dao.AuthTokenDao

public class AuthDataStorageImpl(private val authTokenDao: AuthTokenDao) : AppInfoStore {
    // In-memory copy of the last loaded or saved token; cleared when a database call fails.
    private var cachedToken: AuthToken? = null
    public override suspend fun delete(userId: String) {
        // Only the cached token for this user is dropped; a cached token for another user stays.
        if (userId == cachedToken?.userId) {
            cachedToken = null
        }
        // A failed delete is ignored, so the row may remain while the cache is already empty.
        runCatching { authTokenDao.deleteItem(userId) }
    }

    public override suspend fun get(userId: String): AuthToken? {
        if (userId == cachedToken?.userId) {
            return cachedToken
        }

        val item = runCatching {
            val item = authTokenDao.getItem(userId)
            if (item != null) {
                AuthToken(
                    isFirstLogin = item.isFirstLogin.isTrueValue(),
                    userId = item.userId,
                    token = item.authToken,
                    refreshToken = item.refreshToken,
                    ssoIdToken = item.ssoIdToken
                )
            } else null
        }
        // A missing row and a failed query both leave the cache null, which evicts any other
        // user's cached token.
        cachedToken = item.getOrNull()
        return item.getOrNull()
    }

    public override suspend fun save(authToken: AuthToken) {
        cachedToken = authToken
        runCatching {
            authTokenDao.insertItem(
                AuthTokenDb(
                    authToken.userId,
                    authToken.token,
                    authToken.refreshToken,
                    authToken.ssoIdToken,
                    authToken.isFirstLogin
                )
            )
        }.onFailure {
            // Cleared so that a later get reads the database rather than returning a token that
            // was never stored.
            cachedToken = null
        }
    }
}
