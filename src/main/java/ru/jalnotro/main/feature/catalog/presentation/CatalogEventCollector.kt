/*
 * Turns each emitted navigation event into an action on the given catalog fragment. Depending on
 * the event, it navigates through the fragment's or the activity's nav controller, shows a message
 * bar, opens a fragment-manager deeplink, or scrolls back to the top. Each value is cast unchecked
 * to NavigationEvent, so the collected flow must emit only those. Each message bar it creates is
 * stored in fragment.snackbar, replacing the earlier reference.
 */
package ru.jalnotro.main.feature.catalog.presentation

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlus
import app.presentation.model.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.main.feature.catalog.presentation.adapter.TabActionRunnable
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

class CatalogEventCollector<T>(private val fragment: CatalogFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException here; T plays no other role.
        val event = value as NavigationEvent
        when (event) {
            is NavigationEvent.OpenAppPage -> {
                // When ifOnDestination yields null, the safe call skips navigate entirely. The app
                // page args travel in the bundle under the "args" key.
                fragment.findNavController().ifOnDestination(R.id.catalogFragment)?.navigate(
                    R.id.action_catalogFragment_to_nav_details,
                    bundleOf("args" to event.args),
                    null
                )
            }
            is NavigationEvent.ShowPageErrorToast -> {
                // If createOrNull yields null, fragment.snackbar becomes null and show is skipped.
                // Otherwise the new bar replaces the stored one without dismissing it.
                fragment.snackbar = MsgBar.createOrNull(fragment.view)?.apply {
                    messageView.text = event.text.resolve(fragment.context)
                    // The action calls retry on the apps adapter, so a failed page load can be
                    // retried from the message.
                    setAction(event.actionText.resolve(fragment.context)) { fragment.appsAdapter.retry() }
                }
                fragment.snackbar?.show()
            }
            is NavigationEvent.ShowAskLoginDialog -> {
                // Uses the activity's nav_container controller rather than the fragment's own.
                // Nothing happens when the fragment has no activity.
                fragment.activity?.findNavController(R.id.nav_container)?.navigate(
                    R.id.nav_ask_login,
                    bundleOf("args" to event.args),
                    null
                )
            }
            is NavigationEvent.ShowToast -> {
                fragment.snackbar = MsgBar.createOrNull(fragment.view)?.apply {
                    messageView.text = event.text.resolve(fragment.context)
                }
                fragment.snackbar?.show()
            }
            // Unlike the app-page and category cases, this has no destination check, so it
            // navigates from whatever the current destination is.
            NavigationEvent.OpenSearch -> {
                fragment.findNavController().navigate(R.id.nav_home_search, null, null)
            }
            // Both deeplink cases go through the activity's supportFragmentManager and are skipped
            // when the activity is null.
            NavigationEvent.OpenAPlusPage -> {
                fragment.activity?.supportFragmentManager?.showDeeplinkAPlus()
            }
            is NavigationEvent.ShowCategoryApps -> {
                fragment.findNavController().ifOnDestination(R.id.catalogFragment)?.navigate(
                    R.id.action_catalogFragment_to_nav_category_apps,
                    bundleOf("args" to event.args),
                    null
                )
            }
            NavigationEvent.ShowAplusPromoPage -> {
                fragment.activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
            }
            is NavigationEvent.ScrollToTop -> {
                // Returns from emit when there is no view binding, so no scroll or tab change
                // happens.
                val binding = fragment.binding ?: return
                binding.recyclerView.scrollToPosition(0)
                // Re-selects tab 0 through a TabActionRunnable posted to the mediator's recycler
                // view, so it runs after the current work on that view's message queue. This is
                // skipped when there is no mediator, tab layout or tab 0.
                fragment.mediator?.let { mediator ->
                    val tab = mediator.tabLayout?.getTabAt(0)
                    if (tab != null) {
                        mediator.recyclerView?.post(TabActionRunnable(0, tab, mediator))
                    }
                }
                // Expands the app bar with animation along with the scroll to position 0.
                binding.appBar.setExpanded(true, true)
            }
        }
    }
}
