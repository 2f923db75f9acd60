package ru.jalnotro.main.feature.settings.presentation

import x4.a_2

class BooleanFunctionAdapter(
    private val function: () -> Boolean,
) : a_2.b_2 {
    /**
     * Calls the wrapped function each time, so the result is never cached.
     */
    override fun a(): Boolean = function()
}
