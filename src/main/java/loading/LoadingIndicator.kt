package loading

import app.display.model.AppNotification
import ru.jalnotro.R

object LoadingIndicator {
    /** The updates tab's loading view while the last versions of the installed apps are fetched. */
    @JvmField
    val Placeholders = AppNotification(R.drawable.img_refresh, null)
}
