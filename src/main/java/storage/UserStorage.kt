package storage

import app.model3.UserProfile
import app.model4.Resource
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user: kept across starts, observed by the managers that work per user. */
interface UserStorage {
    /** The current user, or a null user when no one is signed in. */
    val flow: StateFlow<Resource<UserProfile?>>

    suspend fun getCurrentUser(): UserProfile?

    /** Makes [user] the current one; null signs the user out. */
    suspend fun setCurrentUser(user: UserProfile?)
}
