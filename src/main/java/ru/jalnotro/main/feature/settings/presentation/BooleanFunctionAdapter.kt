/*
 * Wraps a Boolean lambda as an up-navigation listener, returning the lambda's result unchanged.
 */
package ru.jalnotro.main.feature.settings.presentation

import androidx.navigation.ui.AppBarConfiguration

class BooleanFunctionAdapter(
    private val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = function()
}
