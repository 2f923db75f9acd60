/*
 * Describes how a title is shown: its text value, a color attribute and a text appearance style
 * that subclasses may override.
 */
package app.collection

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

open class TitleStyle(
    open val titleValue: StringValue,
    val textColor: Int = R.attr.textColorPrimary
) {
    /**
     * Wraps a string resource id in StringValue.Res.
     */
    constructor(
        @StringRes res: Int,
        @AttrRes textColor: Int = R.attr.textColorPrimary
    ) : this(StringValue.Res(res), textColor)

    @StyleRes
    open val textStyle: Int = R.style.TextAppearance_App_H3_Demibold
}
