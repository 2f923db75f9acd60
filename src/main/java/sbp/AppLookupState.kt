package sbp

/**
 * Every state here keeps the default, so inProgress is always false.
 */
sealed class AppLookupState(val inProgress: Boolean = false) {

    data object TokenCreate : AppLookupState()

    data object AppNotFound : AppLookupState()

    class Redirect(val bankName: String) : AppLookupState()

    class AppFound : AppLookupState()
}
