/*
 * Pairs each icon button style with a background colour and a label colour resource. IconButton
 * picks the constant whose ordinal equals the XML type attribute, so reordering changes existing
 * layouts.
 */
package ru.telvolin.design

import androidx.annotation.ColorRes
import ru.jalnotro.R

enum class IconButtonType(
    @ColorRes val backgroundColorId: Int,
    @ColorRes val textColorId: Int
) {
    PRIMARY(R.color.control_primary_active, R.color.text_primary),
    PRIMARY_ALTERNATIVE(R.color.control_secondary_active, R.color.text_primary),
    SECONDARY(R.color.control_tertiary_active, R.color.text_primary),
    SECONDARY_INVERTED(R.color.control_alternative, R.color.text_primary),
    GHOST(android.R.color.transparent, R.color.text_primary),
    BLUR(R.color.control_blur, R.color.greyscale_0)
}
