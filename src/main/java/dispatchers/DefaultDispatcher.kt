package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for CPU work that the managers run their scopes on. */
typealias DefaultDispatcher = CoroutineDispatcher
