package app.analytics.defaults

import ru.jalnotro.core.entity.AppSource

/**
 * Трекер источника
 */
interface AppSourceTracker {

    /**
     * isPreApproved defaults to false.
     */
    fun sendAppStartInstalling(source: AppSource?, isPreApproved: Boolean = false)
}
