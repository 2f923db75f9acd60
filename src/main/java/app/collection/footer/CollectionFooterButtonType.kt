package app.collection.footer

import androidx.annotation.StyleRes
import app.collection.TitleStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Accepts only resource strings; titleValue is the same value that was passed to TitleStyle.
 */
data class CollectionFooterButtonType(
    override val titleValue: StringValue.Res,
) : TitleStyle(titleValue) {

    @StyleRes
    override val textStyle: Int = R.style.TextAppearance_App_P1_Middle
}
