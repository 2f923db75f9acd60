package app.purchase.ui

import app.collection.TitleStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * The date string is shown as given, in tertiary text color.
 */
class PurchaseDateItem(dateString: String) :
	TitleStyle(StringValue.Str(dateString), R.attr.textColorTertiary) {
	override val textStyle: Int = R.style.TextAppearance_App_P3_Middle_U
}
