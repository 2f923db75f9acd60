package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Module of the app's coroutine dispatchers and its application-wide scope. */
class CoroutinesModule

/** The default (CPU) dispatcher. */
object DispatcherFactory {
    @JvmStatic
    fun provide(module: CoroutinesModule): CoroutineDispatcher = Dispatchers.Default
}

object IoDispatcherFactory {
    @JvmStatic
    fun provide(module: CoroutinesModule): CoroutineDispatcher = Dispatchers.IO
}

object MainDispatcherFactory {
    @JvmStatic
    fun provide(module: CoroutinesModule): CoroutineDispatcher = Dispatchers.Main
}

/** The application scope: lives as long as the process; one failing child does not cancel the rest. */
object AppScopeFactory {
    @JvmStatic
    fun provide(module: CoroutinesModule): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
