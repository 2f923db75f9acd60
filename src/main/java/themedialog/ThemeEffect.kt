package themedialog

/** One-shot effects of the theme dialog: an error message, and closing the dialog. */
sealed interface ThemeEffect {
    data object ShowError : ThemeEffect
    data object Close : ThemeEffect
}
