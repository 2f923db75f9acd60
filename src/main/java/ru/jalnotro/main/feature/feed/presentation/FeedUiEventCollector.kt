/*
 * Turns feed navigation events into screen actions: emit matches each NavigationEvent and maps it
 * to a navigate call, a dialog, a message bar, a deeplink or a list scroll on the owning
 * FeedFragment. Most targets are reached through the fragment's navController, while the others go
 * through the activity's NavController, the activity's fragment manager or the fragment's own
 * fragment manager. Most branches do nothing when the controller, activity, binding or view they
 * need is null. The collector keeps no state of its own beyond the fragment reference.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.catalog.order.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkWebGamesCatalog
import ru.jalnotro.main.feature.article.presentation.dialog.view.ArticleDialog
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.openDeeplink
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlus
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

internal class FeedUiEventCollector(val feedFragment: FeedFragment) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        // Event arguments always travel under the single key "args"; event types without a branch
        // reach the empty else and are ignored.
        when (value) {
            is NavigationEvent.OpenAppPage -> {
                // A null navController on the fragment drops the event without any effect.
                feedFragment.navController?.navigate(R.id.action_feedFragment_to_nav_details, bundleOf("args" to value.args), null)
            }
            is NavigationEvent.ShowAskLoginDialog -> {
                // The login prompt is navigated through the activity's NavController for
                // nav_container, not through the feed fragment's own controller.
                val navController = feedFragment.activity?.findNavController(R.id.nav_container)
                navController?.navigate(R.id.nav_ask_login, bundleOf("args" to value.args), null)
            }
            is NavigationEvent.ShowAppsScreen -> {
                feedFragment.navController?.navigate(R.id.action_feedFragment_to_nav_category_apps, bundleOf("args" to value.args), null)
            }
            is NavigationEvent.ShowArticle -> {
                // Any Throwable from building or showing the dialog is logged through helper with
                // its message, and the event is dropped instead of ending the collection.
                try {
                    val dialog = ArticleDialog()
                    dialog.setArguments(bundleOf("args" to value.args))
                    dialog.show(feedFragment.childFragmentManager, null)
                    return
                } catch (e: Throwable) {
                    feedFragment.helper.log("openArticle ${e.message}", null, e)
                    return
                }
            }
            is NavigationEvent.ScrollToTop -> {
                // A null binding or recyclerView skips the scroll.
                val binding = feedFragment.binding
                binding?.recyclerView?.scrollToPosition(0)
            }
            is NavigationEvent.ShowFullscreenVideo -> {
                // The video screen is opened only through the controller that ifOnDestination
                // returns for feedFragment; when that is null nothing navigates.
                val navController = feedFragment.findNavController().ifOnDestination(R.id.feedFragment)
                navController?.navigate(R.id.videosFragment, bundleOf("args" to value.args), null)
            }
            is NavigationEvent.ShowAppsCollection -> {
                feedFragment.navController?.navigate(R.id.action_feedFragment_to_nav_apps_collection, bundleOf("args" to value.args), null)
            }
            is NavigationEvent.OpenGamesPage -> {
                // The games screen gets no arguments.
                feedFragment.navController?.navigate(R.id.nav_games, null, null)
            }
            is NavigationEvent.ShowWebGamesPage -> {
                // Deeplink branches need the hosting activity and do nothing when the fragment has
                // none.
                val activity = feedFragment.activity
                if (activity != null) {
                    activity.openDeeplink(DeeplinkWebGamesCatalog(null))
                }
            }
            is NavigationEvent.OpenSubscriptionPayFlow -> {
                feedFragment.navController?.navigate(R.id.nav_pay_flow, bundleOf("args" to value.args), null)
            }
            // These two events are objects, so they are matched by equality rather than by type.
            NavigationEvent.OpenAPlusPage -> {
                val activity = feedFragment.activity
                if (activity != null) {
                    activity.supportFragmentManager.showDeeplinkAPlus()
                }
            }
            NavigationEvent.OpenAPlusPromoPage -> {
                val activity = feedFragment.activity
                if (activity != null) {
                    activity.supportFragmentManager.showDeeplinkAPlusPromo()
                }
            }
            is NavigationEvent.ShowToast -> {
                // Title, hint and optional button text come from warningContent; the action runs
                // FeedSubscribeUiEventAction with the fragment and this event.
                val msgBarSubscribeUiEvents = value.warningContent
                val onAction = FeedSubscribeUiEventAction(feedFragment, value)
                // When createOrNull returns null for the fragment's view, no message is shown.
                val msgBar = MsgBar.createOrNull(feedFragment.view)
                if (msgBar != null) {
                    msgBar.msgBarView.setText(msgBarSubscribeUiEvents.titleResId)
                    msgBar.setDescription(msgBarSubscribeUiEvents.hintResId)
                    msgBar.setAction(msgBarSubscribeUiEvents.buttonText?.resolve(feedFragment.context), onAction)
                    msgBar.show()
                }
            }
            is NavigationEvent.NavigateDeeplink -> {
                val activity = feedFragment.activity
                if (activity != null) {
                    activity.openDeeplink(value.deeplink)
                }
            }
            is NavigationEvent.OpenSearch -> {
                feedFragment.navController?.navigate(R.id.nav_home_search, null, null)
            }
            else -> {
            }
        }
    }
}
