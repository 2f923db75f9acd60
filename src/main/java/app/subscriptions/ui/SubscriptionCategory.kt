package app.subscriptions.ui

import androidx.annotation.AttrRes
import ru.jalnotro.R

/** How a subscription details row shows its value: the theme attribute of its text colour. */
enum class SubscriptionCategory(@AttrRes val attrRes: Int) {
    Primary(R.attr.textColorPrimary),
    Secondary(R.attr.textColorSecondary),
    Status(R.attr.textColorPrimaryLink),
}
