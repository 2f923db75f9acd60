/*
 * Maps the user's library apps into list items and hands them to the view model through
 * UserLibraryAPlusAppsUpdate.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.mapper2.toAppInfo
import app.model4.ApplicationDetails
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem

internal class LoadUserLibraryAPlusAppsMapper(
    private val viewModel: APlusHomeViewModel,
) {
    operator fun invoke(apps: List<ApplicationDetails>) {
        // An empty list becomes null, not an empty item list. Each item id gets a prefix, so an
        // app with id 42 becomes my_games_42.
        val items = apps.takeIf(List<ApplicationDetails>::isNotEmpty)?.map { application ->
            AppInfoComposeItem(
                app = application.toAppInfo(),
                hasIcon = false,
                itemId = "my_games_${application.id}",
            )
        }

        viewModel.updateState(UserLibraryAPlusAppsUpdate(apps = items))
    }
}
