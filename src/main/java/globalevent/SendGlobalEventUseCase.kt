package globalevent

import kotlinx.coroutines.flow.MutableSharedFlow

/** Posts an app-wide event (such as a promotion to show) to whoever collects [GetGlobalEventUseCase]. */
class SendGlobalEventUseCase(private val events: MutableSharedFlow<Any>) {
    suspend fun sendEvent(event: Any) {
        events.emit(event)
    }
}
