/*
 * Splits a 0-to-1 area into 15 rectangles in three columns and five rows. Each rectangle is given
 * by its start and end fractions on both axes.
 */
package ru.telvolin.design

internal enum class TooltipSector(
    val xStart: Float,
    val yStart: Float,
    val xEnd: Float,
    val yEnd: Float
) {
    TOP_LEFT(0f, 0f, 0.33f, 0.33f),
    TOP_CENTER(0.33f, 0f, 0.66f, 0.33f),
    TOP_RIGHT(0.66f, 0f, 1f, 0.33f),

    /**
     * The three middle rows are only 0.11 high each. Neighbouring sectors share edge values such
     * as 0.33.
     */
    MIDDLE_TOP_LEFT(0f, 0.33f, 0.33f, 0.44f),
    MIDDLE_TOP_CENTER(0.33f, 0.33f, 0.66f, 0.44f),
    MIDDLE_TOP_RIGHT(0.66f, 0.33f, 1f, 0.44f),

    MIDDLE_MIDDLE_LEFT(0f, 0.44f, 0.33f, 0.55f),
    MIDDLE_MIDDLE_CENTER(0.33f, 0.44f, 0.66f, 0.55f),
    MIDDLE_MIDDLE_RIGHT(0.66f, 0.44f, 1f, 0.55f),

    MIDDLE_BOTTOM_LEFT(0f, 0.55f, 0.33f, 0.66f),
    MIDDLE_BOTTOM_CENTER(0.33f, 0.55f, 0.66f, 0.66f),
    MIDDLE_BOTTOM_RIGHT(0.66f, 0.55f, 1f, 0.66f),

    BOTTOM_LEFT(0f, 0.66f, 0.33f, 1f),
    BOTTOM_CENTER(0.33f, 0.66f, 0.66f, 1f),
    BOTTOM_RIGHT(0.66f, 0.66f, 1f, 1f)
}
