/*
 * A promotion event for an app, whose finishedAt may be null.
 */
package app.model4

import java.util.Date

data class ShowAppPromotion(
    val promoId: String,
    val appName: String,
    val applicationId: String,
    val finishedAt: Date?
) : InstallEvent
