package globalevent

import app.model4.InstallEvent
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.product.domain.manager.InstallManager

class GetGlobalEventUseCase(private val installManager: InstallManager) {
    /** Each event goes to one collector only, as the channel hands it out once. */
    val globalEvents: Flow<InstallEvent>
        get() = installManager.sessionEventFlow
}
