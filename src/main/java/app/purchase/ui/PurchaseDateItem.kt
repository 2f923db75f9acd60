package app.purchase.ui

import app.common.ui.BaseStyleTextFlexItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * The date string is shown as given, in tertiary text color, wrapping to at most four lines.
 */
class PurchaseDateItem(dateString: String) :
	BaseStyleTextFlexItem(
		contentData = StringValue.Str(dateString),
		textColorAttrRes = R.attr.textColorTertiary,
		maxLines = 4,
	) {
	override val textAppearanceRes: Int = R.style.TextAppearance_App_P3_Middle_U
}
