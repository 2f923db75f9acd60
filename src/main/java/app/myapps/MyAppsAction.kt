/*
 * Lists the actions the my-apps screen handles. Only AskDeleteUpdate and ShowAppDetails carry
 * arguments; the others are data-free singletons.
 */
package app.myapps

import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity.AskDeleteUpdateArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface MyAppsAction {

    data class AskDeleteUpdate(
        val args: AskDeleteUpdateArguments
    ) : MyAppsAction

    object Dismiss : MyAppsAction

    object Retry : MyAppsAction

    object Refresh : MyAppsAction

    object Close : MyAppsAction

    data class ShowAppDetails(
        val args: DetailsFragmentArguments
    ) : MyAppsAction
}
