package screens

import app.collection.TitleStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** The article's category, a small secondary line above its title. */
data class CategoryHeaderType(override val titleValue: StringValue.Str) :
    TitleStyle(titleValue, R.attr.textColorSecondary) {
    override val textStyle: Int = R.style.TextAppearance_App_P3_Middle
}
