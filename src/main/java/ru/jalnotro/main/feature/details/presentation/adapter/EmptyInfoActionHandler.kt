/*
 * Provides a no-op InfoAction handler for callers that need no reaction.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.ratings.InfoAction

internal object EmptyInfoActionHandler : (InfoAction) -> Unit {
    override fun invoke(info: InfoAction) = Unit
}
