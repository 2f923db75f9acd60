package ru.telvolin.paysdkuikit.granat.button

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import ru.jalnotro.R

/**
 * PaySdkUiKitButton's heights; the XML height attribute picks one by ordinal. The minimum height is
 * contentHeight plus twice verticalPadding.
 */
enum class ButtonHeightState(
    @DimenRes val contentHeight: Int,
    @DimenRes val verticalPadding: Int,
    @DimenRes val horizontalPadding: Int,
    @DimenRes val loaderSize: Int,
    @StyleRes val textAppearance: Int,
    @DimenRes val cornerRadius: Int,
    @DimenRes val iconSize: Int,
    @DimenRes val drawablePadding: Int
) {
    SMALL(
        R.dimen.mts_pay_sdk_uikit_button_content_height_small,
        R.dimen.mts_pay_sdk_uikit_button_vertical_padding_small,
        R.dimen.mts_button_text_padding_small,
        R.dimen.mts_button_loader_size_small,
        R.style.MTS_Typography2_C2_Bold_Uppercase,
        R.dimen.mts_button_rounded_corner_radius_small,
        R.dimen.mts_button_loader_size_small,
        R.dimen.mts_button_drawable_padding_small
    ),
    MEDIUM(
        R.dimen.mts_pay_sdk_uikit_button_content_height,
        R.dimen.mts_pay_sdk_uikit_button_vertical_padding_medium,
        R.dimen.mts_button_text_padding_medium,
        R.dimen.mts_button_loader_size,
        R.style.MTS_Typography2_C1_Bold_Uppercase,
        R.dimen.mts_button_rounded_corner_radius,
        R.dimen.mts_button_loader_size,
        R.dimen.mts_button_drawable_padding
    ),
    LARGE(
        R.dimen.mts_pay_sdk_uikit_button_content_height,
        R.dimen.mts_pay_sdk_uikit_button_vertical_padding_large,
        R.dimen.mts_button_text_padding_large,
        R.dimen.mts_button_loader_size,
        R.style.MTS_Typography2_C1_Bold_Uppercase,
        R.dimen.mts_button_rounded_corner_radius,
        R.dimen.mts_button_loader_size,
        R.dimen.mts_button_drawable_padding
    )
}

/**
 * PaySdkUiKitButton's looks, in the order of the XML type attribute (0 to 8).
 */
enum class ButtonTypeState(@ColorRes val textColor: Int, @ColorRes val backgroundColor: Int) {
    PRIMARY(R.color.mts_pay_sdk_uikit_greyscale_0, R.color.mts_pay_sdk_uikit_accent_active),
    PRIMARY_ALTERNATIVE(R.color.mts_pay_sdk_uikit_text_inverted, R.color.mts_pay_sdk_uikit_background_inverted),
    SECONDARY(R.color.mts_pay_sdk_uikit_text_primary, R.color.mts_pay_sdk_uikit_background_lower),
    GHOST(R.color.mts_pay_sdk_uikit_text_primary, R.color.mts_pay_sdk_uikit_common_transparent),
    SECONDARY_INVERTED(R.color.mts_pay_sdk_uikit_text_primary, R.color.mts_pay_sdk_uikit_greyscale_0),
    SECONDARY_NEGATIVE(R.color.mts_pay_sdk_uikit_text_negative, R.color.mts_pay_sdk_uikit_background_lower),
    SECONDARY_NEGATIVE_INVERTED(R.color.mts_pay_sdk_uikit_text_negative, R.color.mts_pay_sdk_uikit_greyscale_0),
    ALWAYS_WHITE(R.color.mts_pay_sdk_uikit_greyscale_900, R.color.mts_pay_sdk_uikit_greyscale_0),
    BLUR(R.color.mts_pay_sdk_uikit_greyscale_0, R.color.mts_pay_sdk_uikit_common_transparent)
}

/** Assigning DISABLED alone does not hide a showing loader; hideLoader does. */
enum class ButtonLoaderState { DISABLED, ENABLED }
