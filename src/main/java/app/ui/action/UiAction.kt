/*
 * Closed set of UI actions, letting a when be exhaustive; only PurchaseNotAvailable carries data,
 * a message.
 */
package app.ui.action

sealed interface UiAction {
    object Back : UiAction
    data object Close : UiAction
    object Retry : UiAction
    data class PurchaseNotAvailable(
        val userMessage: String
    ) : UiAction
    data object OpenAPlusPage : UiAction
    object Confirm : UiAction
    object Dismiss : UiAction
    object Refresh : UiAction
    object Skip : UiAction
}
