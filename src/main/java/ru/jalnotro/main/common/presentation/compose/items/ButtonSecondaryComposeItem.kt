/*
 * Models a secondary button entry for a compose list: its text, an optional description and
 * modifier, and a loading flag. It is tagged with the secondary-button view id, which is also used
 * when its holder is registered. Equality covers all four fields, so flipping isLoading gives a
 * distinct item.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.presentation.entity.StringValue

class ButtonSecondaryComposeItem(
    val text: StringValue,
    val descriptionText: String? = null,
    val modifier: Modifier? = null,
    val isLoading: Boolean = false
) : CatalogItem(text, ViewIds.adapter_id_secondary_button) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonSecondaryComposeItem) return false
        if (text != other.text) return false
        if (descriptionText != other.descriptionText) return false
        if (modifier != other.modifier) return false
        return isLoading == other.isLoading
    }

    /**
     * Mixes the fields in the same order as equals, with factor 31, and each null counts as 0.
     * With both nullable fields null, the result is the text hash times 29791 plus the isLoading
     * hash.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + (descriptionText?.hashCode() ?: 0)
        result = result * 31 + (modifier?.hashCode() ?: 0)
        result = result * 31 + isLoading.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonSecondaryComposeItem(text=" + text + ", descriptionText=" + descriptionText + ", modifier=" + modifier + ", isLoading=" + isLoading + ")"
    }
}
