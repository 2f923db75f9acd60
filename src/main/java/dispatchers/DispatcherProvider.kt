package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatcher injected into storage, network and use cases. */
typealias DispatcherProvider = CoroutineDispatcher
