package app.ratings

import androidx.annotation.DrawableRes

/**
 * What a tap on an info row does. A clickable action gives the row the primary title colour; an
 * icon action shows its icon as the row's right button.
 */
sealed class InfoAction(
    val enabled: Boolean? = true,
    val needMakeShadeColor: Boolean? = false,
) {
    class InfoActionClickable : InfoAction()

    class InfoActionIcon(@DrawableRes val iconResId: Int) : InfoAction(needMakeShadeColor = true)
}
