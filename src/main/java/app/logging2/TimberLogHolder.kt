/*
 * Exposes a TimberLogManagerImpl as its TimberLogManager type through logManager.
 */
package app.logging2

import km.TimberLogManager
import ru.jalnotro.storage.domain.manager.TimberLogManagerImpl

class TimberLogHolder(timberLogManager: TimberLogManagerImpl) {
    val logManager = timberLogManager as TimberLogManager
}
