package app.ratings

import androidx.annotation.DrawableRes
import ru.jalnotro.main.feature.details.presentation.entity.info.ClickedInfoType

/**
 * What a tap on an info row does. A clickable action gives the row the primary title colour; an
 * icon action shows its icon as the row's right button.
 */
sealed class InfoAction(
    val enabled: Boolean? = true,
    val needMakeShadeColor: Boolean? = false,
) {
    open class InfoActionClickable : InfoAction()

    /** A clickable row of the details screen; the tap opens what clicked names. */
    class InfoActionClicked(val clicked: ClickedInfoType) : InfoActionClickable()

    class InfoActionIcon(@DrawableRes val iconResId: Int) : InfoAction(needMakeShadeColor = true)
}
