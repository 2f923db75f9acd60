package globalevent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The app-wide events that [SendGlobalEventUseCase] posts. */
class GetGlobalEventUseCase(events: MutableSharedFlow<Any>) {
    val globalEvents: Flow<Any> = events
}
