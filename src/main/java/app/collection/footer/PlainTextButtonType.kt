/*
 * A footer button title style whose text is a plain string, not a resource, shown in standard body
 * text.
 */
package app.collection.footer

import app.collection.TitleStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

class PlainTextButtonType(val text: StringValue.Str) : TitleStyle(
    titleValue = text,
) {

    override val textStyle: Int = R.style.TextAppearance_App_P1_Standard
}
