/*
 * Lists four avatar sizes from extra small to large. Each size bundles a diameter dimension, a
 * corner-radius dimension and a text style resource, so callers resolve all three from one enum
 * value.
 */
package ru.telvolin.design.enums

import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import ru.jalnotro.R

enum class AvatarSize(
    @DimenRes val diameter: Int,
    @DimenRes val cornerRadius: Int,
    @StyleRes val textStyle: Int
) {
    /**
     * EXTRA_SMALL and SMALL use the same text style and differ only in their dimension resources.
     */
    EXTRA_SMALL(
        diameter = R.dimen.mts_avatar_diameter_extra_small,
        cornerRadius = R.dimen.mts_avatar_corner_radius_extra_small,
        textStyle = R.style.MTS_Typography2_C1_MediumCompact
    ),

    SMALL(
        diameter = R.dimen.mts_avatar_diameter_small,
        cornerRadius = R.dimen.mts_avatar_corner_radius_small,
        textStyle = R.style.MTS_Typography2_C1_MediumCompact
    ),

    MEDIUM(
        diameter = R.dimen.mts_avatar_diameter_medium,
        cornerRadius = R.dimen.mts_avatar_corner_radius_medium,
        textStyle = R.style.MTS_Typography2_P4_MediumCompact
    ),

    LARGE(
        diameter = R.dimen.mts_avatar_diameter_large,
        cornerRadius = R.dimen.mts_avatar_corner_radius_large,
        textStyle = R.style.MTS_Typography2_P3_MediumCompact
    )
}
