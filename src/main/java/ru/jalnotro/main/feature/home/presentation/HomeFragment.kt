/*
 * Hosts the home screen: it binds the layout by hand and connects the bottom bar to the nested
 * NavHostFragment's controller. Tab selections become analytics events and Select or Reselect
 * fragment results for the tab currently shown. Navigation requests and deeplinks arrive as
 * activity-level fragment results, and view model state and events are collected for badges and
 * one-off actions. The visibility listener is added in onResume and removed in onPause, while
 * binding exists only between onViewCreated and onDestroyView, so readers must allow for null.
 */
package ru.jalnotro.main.feature.home.presentation

import app.action.createEvent as toAnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import app.binding.BottomNavigationBinding
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import results.FragmentResultHandler
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.utils.extensions.collectWithLifecycle
import ru.jalnotro.main.common.presentation.entity.HomeItemAction
import ru.jalnotro.main.common.presentation.entity.HomeNavigation
import home.HomeUiState
import ru.jalnotro.main.common.presentation.navigation.NavMenuSelectionListener
import ru.jalnotro.main.common.presentation.navigation.NavigationBarItemReselectedListener
import ru.jalnotro.main.common.presentation.navigation.NavigationBarItemSelectedListener
import androidx.viewbinding.ViewBindings

class HomeFragment : BaseHomeFragment(R.layout.fragment_home) {

    val viewModel: HomeViewModel by viewModels()

    /**
     * Null before onViewCreated and after onDestroyView, which is why the listeners read it with
     * safe calls.
     */
    var binding: BottomNavigationBinding? = null

    /**
     * Flags keyed by menu item id; a set flag pops the back stack when that item is selected.
     */
    val reselectMap = ConcurrentHashMap<Int, Boolean>()

    /**
     * Screens waiting to be opened, keyed by menu item id.
     */
    internal val pendingScreens = ConcurrentHashMap<Int, HomeNavigation.Screen>()

    /**
     * Looked up again on every read from the child fragment manager. If the container holds no
     * NavHostFragment yet, the lookup returns null and the cast throws.
     */
    val navController: NavHostController
        get() = (childFragmentManager
            .findFragmentById(
                R.id.bottomNavigationContainer
            ) as NavHostFragment).navController as NavHostController

    /**
     * Registered while the fragment is constructed, because activity result launchers must be
     * registered before the fragment is created. The grant or denial goes to
     * NotificationPermissionCallback.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionCallback(this)
    )

    /**
     * Destinations on which the bottom navigation is hidden.
     */
    val nonNavDestinationIds: List<Int> = listOf(R.id.videosFragment)

    /**
     * Uses the controller that hosts this fragment, not the nested navController, so the profile
     * opens outside the bottom-bar tabs, with side-slide animations.
     */
    fun navigateToProfile() {
        findNavController().navigate(
            resId = R.id.nav_home_profile,
            args = Bundle(0),
            navOptions = navOptions {
                anim {
                    enter = R.anim.side_enter_anim
                    exit = R.anim.side_exit_anim
                    popEnter = R.anim.side_pop_enter_anim
                    popExit = R.anim.side_pop_exit_anim
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        with(navController) {
            // Removed again in onPause, so it is registered once per resume.
            addOnDestinationChangedListener(destinationListener)
        }

        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is bound by hand: every required child view has to be present
        val missingId = when {
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.bottomNavigationContainer) == null ->
                R.id.bottomNavigationContainer
            ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.lContentRoot) == null ->
                R.id.lContentRoot
            else -> R.id.nav
        }
        val nav = if (missingId == R.id.nav) {
            ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.nav)
        } else {
            null
        }
        // A null nav means either an earlier view or nav itself is missing; missingId names which
        // one for the exception text.
        if (nav == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The cast requires the layout root to be a ConstraintLayout.
        binding = BottomNavigationBinding(view as ConstraintLayout, nav)

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.bottomNavigationContainer) as NavHostFragment
        binding?.bottomNavigation?.apply {
            // Captured once so that all three listeners below share one controller instance.
            val controller = navController

            // Receives (popUpToId, itemId). remove() consumes the item's reselect flag, so it pops
            // the back stack at most once; with inclusive set to false, popUpToId stays on the
            // stack. For example, if reselectMap[tab] is true, selecting that tab pops back to
            // popUpToId, and the next selection of it does not pop. Every selection then sends a
            // Select action to the primary navigation fragment, if there is one.
            val onItemSelected: (Int, Int) -> Unit = { popUpToId, itemId ->
                if (reselectMap.remove(itemId) == true) {
                    navController.popBackStack(popUpToId, false)
                }
                val screen = HomeNavigation.screens.find {
                    it.navigationId == itemId
                }
                if (screen != null) {
                    // Only these screens produce a HOME_MENU_TAP event; any other screen yields
                    // null and nothing is recorded.
                    val tabName = when (screen) {
                        HomeNavigation.Screen.Catalog -> "prilozheniya"
                        HomeNavigation.Screen.Feed -> "lenta"
                        HomeNavigation.Screen.Profile -> "profil"
                        HomeNavigation.Screen.APlus -> "aplus"
                        is HomeNavigation.Screen.WebGames -> "html5game_catalog"
                        else -> null
                    }
                    if (tabName != null) {
                        viewModel.analytics.recordEvent(
                            AnalyticsEventName.HOME_MENU_TAP.toAnalyticsEvent(eventLabel = tabName)
                        )
                    }
                }
                navHostFragment.childFragmentManager.primaryNavigationFragment?.setFragmentResult(
                    "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ITEM_ACTION",
                    bundleOf(
                        "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ACTION" to
                            HomeItemAction.Action.Select
                    )
                )
            }

            // Returns true only when the item is checkable and a primary navigation fragment
            // exists to receive Reselect. setFragmentResult returns Unit, so the != null test
            // checks only that the fragment is present.
            val onItemReselected: (Int, Boolean) -> Boolean = { _, isCheckable ->
                isCheckable &&
                        navHostFragment.childFragmentManager.primaryNavigationFragment?.setFragmentResult(
                            "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ITEM_ACTION",
                            bundleOf(
                                "ru.jalnotro.main.common.presentation.entity.HomeItemNavigation.ACTION" to
                                    HomeItemAction.Action.Reselect
                            )
                        ) != null
            }

            // Removing the pending screen means its arguments apply to one selection only. The
            // result is null when nothing is pending for that item.
            val onItemSelectedArgs = { itemId: Int ->
                pendingScreens.remove(itemId)?.arguments
            }

            setOnItemSelectedListener(
                NavigationBarItemSelectedListener(
                    onItemSelectedArgs,
                    controller,
                    onItemSelected
                )
            )
            setOnItemReselectedListener(
                NavigationBarItemReselectedListener(
                    controller,
                    onItemReselected
                )
            )

            // Keeps the bar's checked item in step with destination changes. The weak reference
            // lets the view be collected while this listener stays registered on the controller.
            controller.addOnDestinationChangedListener(
                NavMenuSelectionListener(WeakReference<NavigationBarView>(this), controller)
            )
        }

        // Navigation requests addressed to the home screen
        activity?.supportFragmentManager?.setFragmentResultListener(
            "ru.jalnotro.main.common.presentation.entity.HomeNavigation.NAVIGATE",
            this,
            FragmentResultHandler(this, 2)
        )

        // Scoped to viewLifecycleOwner, unlike the navigation-request listener above, which is
        // scoped to the fragment itself.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "ru.jalnotro.core.deeplink",
            viewLifecycleOwner,
            DeeplinkResultListener(this)
        )

        // Badge state follows uiState, and one-off view model events go to HomeEventCollector.
        collectWithLifecycle(viewModel.uiState, HomeBadgeCollector<HomeUiState>(this))
        collectWithLifecycle(viewModel.events, HomeEventCollector(this))

        // Asks for notification permission only when the ads-notification screen returns true; a
        // missing flag counts as false.
        setFragmentResultListener(
            "ru.jalnotro.main.feature.notifications.presentation.REQUEST_CODE_ADS_NOTIFICATION"
        ) { _, bundle ->
            if (bundle.getBoolean(
                    "ru.jalnotro.main.feature.notifications.presentation.RESULT_ADS_NOTIFICATION",
                    false
                )
            ) {
                viewModel.requestNotificationPermission()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references while the fragment itself may live on; later readers see null.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume.
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    /**
     * Initialised during construction with the other properties, so it is set before onResume or
     * onPause can use it.
     */
    val destinationListener = BottomNavVisibilityListener(this)
}
