package ru.jalnotro.main.feature.screenshots.presentation

/**
 * Direction the screenshot pager pages in.
 */
enum class ScreenshotsOrientation {
    HORIZONTAL,
    VERTICAL
}
