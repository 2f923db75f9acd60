package sbp

/**
 * What the SBP status screen shows. Only AppFound sets inProgress: true while a Lewis top-up is
 * being paid, which switches the screen to the Lewis texts.
 */
sealed class AppLookupState(val inProgress: Boolean = false) {

    data object TokenCreate : AppLookupState()

    data object AppNotFound : AppLookupState()

    class Redirect(val bankName: String) : AppLookupState()

    class AppFound(inProgress: Boolean) : AppLookupState(inProgress)
}
