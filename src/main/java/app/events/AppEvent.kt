/*
 * Declares a closed set of app events; because the interface is sealed, a when over AppEvent can
 * cover every case without an else branch.
 */
package app.events

import android.net.Uri
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface AppEvent {
    data class ShowAskLoginDialog(
        val args: AskLoginDialogArguments
    ) : AppEvent

    data class ShowAppDetails(
        val args: DetailsFragmentArguments
    ) : AppEvent

    data object OpenAPlusPromoPage : AppEvent

    data class NotifyVideoRepeat(val appId: String) : AppEvent

    data object NotifyGenerateLinkError : AppEvent

    /**
     * Pairs the Uri to share with a name for it.
     */
    data class ShareDetails(
        val uri: Uri,
        val name: String
    ) : AppEvent
}
