package app.display.model

import androidx.annotation.DrawableRes

/**
 * A notice that a screen shows while it loads: an icon (0 for none) and a message.
 */
open class AppNotification(
    @DrawableRes val iconRes: Int,
    val message: String?,
)
