/*
 * Turns each one-off AppCommand from the search screen into a UI action on the fragment:
 * navigation, opening an app or promo page, a message bar, keyboard, clearing the field or
 * scrolling. Most branches use safe calls, so a missing activity, context, view or binding skips
 * that action without failing.
 */
package ru.jalnotro.main.feature.search.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.navigation3.ifOnDestination
import app.presentation.command.AppCommand
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.openApp
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

class SearchEffectHandler(
    private val fragment: SearchFragment,
) : FlowCollector<AppCommand> {

    override suspend fun emit(value: AppCommand) {
        when (value) {
            AppCommand.OpenAPlusPromoPage -> {
                fragment.activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
            }
            AppCommand.EmptyCommand -> {
                // Clears the search field and drops its focus.
                fragment.binding?.searchView?.run {
                    text = ""
                    clearFocus()
                }
            }
            // Launched in the fragment's lifecycle scope, so emit returns without waiting and the
            // work is cancelled with that lifecycle.
            AppCommand.ShowKeyboard -> fragment.lifecycleScope.launch {
                fragment.showKeyboard()
            }
            is AppCommand.ShowAppsScreen -> {
                // When ifOnDestination returns null, no navigation happens.
                fragment.findNavController()
                    .ifOnDestination(R.id.searchFragment)
                    ?.navigate(R.id.action_searchFragment_to_nav_category_apps, bundleOf("args" to value.args))
            }
            is AppCommand.OpenAppPage -> {
                fragment.findNavController()
                    .ifOnDestination(R.id.searchFragment)
                    ?.navigate(R.id.action_searchFragment_to_nav_details, bundleOf("args" to value.args))
            }
            is AppCommand.ShowToast -> {
                // If createOrNull returns null, no message is shown.
                MsgBar.createOrNull(fragment.view)
                    ?.apply { messageView.setText(value.message.resolve(fragment.context)) }
                    ?.show()
            }
            is AppCommand.NoOpCommand -> {
                // NoOpCommand still scrolls the list back to the top.
                fragment.binding?.listHolder?.recyclerView?.scrollToPosition(0)
            }
            is AppCommand.OpenApp -> fragment.context?.openApp(value.packageName)
            is AppCommand.ShowAskLoginDialog -> {
                // Uses the activity's nav_container controller, not the fragment's own.
                fragment.activity
                    ?.let { Navigation.findNavController(it, R.id.nav_container) }
                    ?.navigate(R.id.nav_ask_login, bundleOf("args" to value.args))
            }
        }
    }
}
