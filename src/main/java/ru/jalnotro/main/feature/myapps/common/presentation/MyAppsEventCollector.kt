/*
 * Turns one-off my-apps actions from the view model into UI effects on the host fragment. The
 * details and delete-update actions navigate with their arguments, and Dismiss navigates to the
 * search graph. The remaining three actions each show a message bar with fixed text. Navigation
 * goes through ifOnDestination for the main my-apps destination, and message bars are built on the
 * fragment's view.
 */
package ru.jalnotro.main.feature.myapps.common.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import app.myapps.MyAppsAction
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.main.presentation.ActionMyAppsMainFragmentToAskDeleteUpdateDialog
import ru.jalnotro.views.presentation.views.msg.MsgBar

class MyAppsEventCollector(
    val fragment: MyAppsCommonFragment
) : FlowCollector<MyAppsAction> {

    override suspend fun emit(value: MyAppsAction) {
        val responseCode: Int = MyAppsCommonFragment.DEFAULT_CODE
        when (value) {
            is MyAppsAction.ShowAppDetails -> fragment
                .findNavController()
                .ifOnDestination(R.id.myAppsMainFragment)
                ?.navigate(
                    R.id.action_myAppsMainFragment_to_nav_details,
                    bundleOf("args" to value.args),
                    null
                )

            is MyAppsAction.AskDeleteUpdate -> fragment
                .findNavController()
                .ifOnDestination(R.id.myAppsMainFragment)
                ?.navigate(ActionMyAppsMainFragmentToAskDeleteUpdateDialog(value.args))

            // The fragment's view is null when no view exists, and the safe call then skips the
            // message instead of failing.
            MyAppsAction.Retry -> fragment.view?.let { MsgBar.create(it) }?.run {
                msgBarView.setText(R.string.common_failed_refresh_updates)
                show()
            }

            // Shows a message bar with both a title and a description.
            MyAppsAction.Refresh -> fragment.view?.let { MsgBar.create(it) }?.run {
                msgBarView.setText(R.string.common_title_not_enough_space)
                setDescription(R.string.common_desc_not_enough_space)
                show()
            }

            MyAppsAction.Close -> fragment.view?.let { MsgBar.create(it) }?.run {
                msgBarView.setText(R.string.common_title_too_small_space)
                setDescription(R.string.common_desc_too_small_space)
                show()
            }

            // As in the other navigation branches, nothing happens when ifOnDestination returns
            // null.
            MyAppsAction.Dismiss -> fragment
                .findNavController()
                .ifOnDestination(R.id.myAppsMainFragment)
                ?.navigate(R.id.nav_home_search, null, null)
        }
    }
}
