/*
 * Pairs each icon button size with two dimension resources: the side used for the icon and label
 * width, and the background corner radius.
 */
package ru.telvolin.design

import androidx.annotation.DimenRes
import ru.jalnotro.R

/**
 * Declaration order matters, because IconButton picks a constant by ordinal from the XML size
 * attribute.
 */
enum class IconButtonSize(
    @DimenRes val size: Int,
    @DimenRes val cornerRadius: Int
) {
    SMALL(R.dimen.mts_icon_button_size_small, R.dimen.mts_icon_button_corner_radius_small),
    MEDIUM(R.dimen.mts_icon_button_size_medium, R.dimen.mts_icon_button_corner_radius_medium),
    LARGE(R.dimen.mts_icon_button_size_large, R.dimen.mts_icon_button_corner_radius_large),
    EXTRA_LARGE(R.dimen.mts_icon_button_size_extra_large, R.dimen.mts_icon_button_corner_radius_extra_large)
}
