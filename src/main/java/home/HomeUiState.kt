package home

/** The home screen's profile tab shows a badge while there is something new for the user. */
data class HomeUiState(val hasNewEvents: Boolean)
