/*
 * Immutable screen state pairing the screenshot orientation with a rotation value in degrees.
 */
package ru.jalnotro.main.feature.screenshots.presentation

data class ScreenshotsScreenState(val orientation: ScreenshotsOrientation, val rotateDegrees: Int)
