/*
 * A click action that does nothing, for buttons without a handler.
 */
package ru.jalnotro.main.common.presentation.compose.items

internal object NoOpButtonSecondaryComposeItemAction : () -> Unit {
    override fun invoke() = Unit
}
