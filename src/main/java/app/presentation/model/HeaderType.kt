/*
 * A title style for headers that fixes the text appearance to the H2 demibold style, which
 * subclasses cannot override.
 */
package app.presentation.model

import app.collection.TitleStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

open class HeaderType(titleValue: StringValue) : TitleStyle(titleValue) {
    final override val textStyle: Int = R.style.TextAppearance_App_H2_Demibold
}
