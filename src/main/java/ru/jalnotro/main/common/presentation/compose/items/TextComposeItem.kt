/*
 * Describes a text row for a compose list and hands its text and the text view id to CatalogItem.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import composeitem.CatalogItem
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.presentation.entity.StringValue

class TextComposeItem(
    text: StringValue,
    val maxLines: Int?,
    val textStyles: @Composable () -> TextStyle,
    val modifier: Modifier?
) : CatalogItem(text, ViewIds.adapter_id_text) {
    val text: StringValue
    /**
     * Always yields Color.Unspecified. Like textStyles, it is a composable lambda, so it is
     * evaluated during composition.
     */
    val textColor: @Composable () -> Color = { Color.Unspecified }

    init {
        this.text = text
    }
}
