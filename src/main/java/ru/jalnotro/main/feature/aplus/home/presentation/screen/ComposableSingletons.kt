/*
 * Holds a composable lambda that only shows SearchToolbarDisabled, with no arguments.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import androidx.compose.runtime.Composable
import ru.jalnotro.main.common.presentation.compose.screen.SearchToolbarDisabled

internal val aPlusHomeScreenLambda: @Composable () -> Unit = {
    SearchToolbarDisabled()
}
