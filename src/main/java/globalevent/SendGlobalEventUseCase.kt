package globalevent

import app.model4.InstallEvent
import ru.jalnotro.product.domain.manager.InstallManager

class SendGlobalEventUseCase(private val installManager: InstallManager) {
    /** Suspends while the channel's buffer is full. */
    suspend fun sendEvent(event: InstallEvent) {
        installManager.sessionEvents.channel.send(event)
    }
}
