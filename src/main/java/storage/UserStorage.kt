package storage

import app.model3.UserProfile2
import app.model4.Resource
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user: kept across starts, observed by the managers that work per user. */
interface UserStorage {
    /** The current user, or a null user when no one is signed in. */
    val flow: StateFlow<Resource<UserProfile2?>>

    suspend fun getCurrentUser(): UserProfile2?

    /** Makes [user] the current one; null signs the user out. */
    suspend fun setCurrentUser(user: UserProfile2?)
}
