package placeholder

/** Which of the my-apps tabs a screen is: the downloaded apps or the updates. */
enum class ScreenPlaceholder {
    Empty,
    Updates,
}
