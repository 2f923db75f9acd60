/*
 * Three button sizes, each bundling the dimension and style resources that Button reads when
 * heightState changes: container height, corner radius, text appearance, icon padding, spinner
 * size and text padding, plus a price text padding.
 */
package ru.telvolin.design

import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import ru.jalnotro.R

enum class ButtonHeightState(
    @DimenRes
    val height: Int,
    @DimenRes
    val cornerRadius: Int,
    @StyleRes
    val textStyle: Int,
    @DimenRes
    val drawablePadding: Int,
    @DimenRes
    val loaderSize: Int,
    @DimenRes
    val textPadding: Int,
    @DimenRes
    val priceTextPadding: Int
) {
    /**
     * The declaration order is the XML attribute order, because Button maps the integer by
     * ordinal, so reordering entries changes what layouts select.
     */
    SMALL(
        R.dimen.mts_button_min_height_small,
        R.dimen.mts_button_rounded_corner_radius_small,
        R.style.MTS_Typography2_C2_Bold_Uppercase,
        R.dimen.mts_button_drawable_padding_small,
        R.dimen.mts_button_loader_size_small,
        R.dimen.mts_button_text_padding_small,
        R.dimen.mts_button_price_text_padding_small
    ),
    /**
     * MEDIUM and LARGE share the corner radius, text style, icon padding and spinner size, and
     * differ only in height and paddings.
     */
    MEDIUM(
        R.dimen.mts_button_min_height_medium,
        R.dimen.mts_button_rounded_corner_radius,
        R.style.MTS_Typography2_C1_Bold_Uppercase,
        R.dimen.mts_button_drawable_padding,
        R.dimen.mts_button_loader_size,
        R.dimen.mts_button_text_padding_medium,
        R.dimen.mts_button_price_text_padding_medium
    ),
    LARGE(
        R.dimen.mts_button_min_height_large,
        R.dimen.mts_button_rounded_corner_radius,
        R.style.MTS_Typography2_C1_Bold_Uppercase,
        R.dimen.mts_button_drawable_padding,
        R.dimen.mts_button_loader_size,
        R.dimen.mts_button_text_padding_large,
        R.dimen.mts_button_price_text_padding_large
    )
}
