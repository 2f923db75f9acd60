/*
 * Carries out one-off screen events from the category apps view model. These cover navigating to
 * app details, the login prompt, the order picker, nav_games or the home catalog tab, showing a
 * page error message with a retry action, and opening the promo. Navigation through the fragment's
 * own controller happens only while this screen is the current destination. The login prompt uses
 * the activity's nav_container controller instead. Events that need the activity or the fragment
 * view are dropped when those are null.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.main.common.presentation.entity.HomeNavigation
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo
import app.catalog.events.CatalogScreenEvent

class NavigationEventCollector(
    val fragment: CategoryAppsFragment,
) : FlowCollector<CatalogScreenEvent> {

    override suspend fun emit(value: CatalogScreenEvent) {
        when (value) {
            is CatalogScreenEvent.OpenAppPage -> {
                val args = value.args
                // Navigates only while this fragment is the current destination.
                val navController = fragment.findNavController().ifOnDestination(R.id.categoryAppsFragment)
                // With a null controller the event is ignored and nothing navigates.
                navController?.navigate(R.id.action_categoryApps_to_nav_details, bundleOf("args" to args), null)
            }

            is CatalogScreenEvent.ShowAskLoginDialog -> {
                val args = value.args
                // The login prompt opens from the activity's host container rather than this
                // fragment's controller, so it is not limited to this destination.
                val navController = fragment.activity?.findNavController(R.id.nav_container)
                navController?.navigate(R.id.nav_ask_login, bundleOf("args" to args), null)
            }

            is CatalogScreenEvent.OpenOrderSelection -> {
                val args = value.args
                val navController = fragment.findNavController().ifOnDestination(R.id.categoryAppsFragment)
                navController?.navigate(
                    R.id.action_categoryApps_to_ask_apps_order,
                    bundleOf("args" to args),
                    null,
                )
            }

            is CatalogScreenEvent.ShowPageErrorToast -> {
                // Without a view, no message is shown. The new bar is stored on the fragment, and
                // if createOrNull returns null, the stored bar becomes null and nothing is shown.
                fragment.view?.let { parentView ->
                    fragment.snackbar = MsgBar.createOrNull(parentView)?.let { snackbar ->
                        snackbar.also {
                            it.messageView.text = value.text.resolve(fragment.context)
                            // The action retries failed loads through the paging adapter.
                            it.setAction(
                                text = value.actionText.resolve(fragment.context),
                                { fragment.appsAdapter.retry() })
                        }
                    }

                    fragment.snackbar?.show()
                }
            }

            is CatalogScreenEvent.AllCategoriesClicked -> {
                when (value.type) {
                    CatalogType.Applications -> {
                        // The Catalog screen is passed in a bundle to setFragmentResult
                        // under a fixed key. Without an activity, nothing is sent.
                        fragment.activity?.supportFragmentManager?.let { supportFragmentManager ->
                            supportFragmentManager.setFragmentResult(
                                "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE",
                                bundleOf(
                                    "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE_SCREEN" to
                                        HomeNavigation.Screen.Catalog,
                                ),
                            )
                        }
                    }
                    // Games navigate to nav_games from this destination, and any other type
                    // ignores the click.
                    CatalogType.Games -> {
                        fragment.findNavController().ifOnDestination(R.id.categoryAppsFragment)
                            ?.navigate(R.id.nav_games, null, null)
                    }

                    else -> Unit
                }
            }
            // The promo opens through the activity's fragment manager and is skipped when no
            // activity is attached.
            CatalogScreenEvent.OpenAPlusPage -> {
                fragment.activity?.supportFragmentManager?.let {
                    fragmentManager ->
                    fragmentManager.showDeeplinkAPlusPromo()
                }
            }
        }
    }
}
