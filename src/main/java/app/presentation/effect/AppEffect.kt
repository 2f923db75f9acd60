/*
 * Declares a closed set of effect values: singletons carry no data, while data classes carry toast
 * texts, navigation arguments or a URI to share.
 */
package app.presentation.effect

import android.net.Uri
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface AppEffect {
    data object ShowShareLoading : AppEffect
    data object ShowShareIcon : AppEffect
    data class ShowPageErrorToast(val text: StringValue, val actionText: StringValue) : AppEffect
    data object NotifyGenerateLinkError : AppEffect
    data object OpenAPlusPromoPage : AppEffect
    data class OpenAppPage(val args: DetailsFragmentArguments) : AppEffect
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : AppEffect
    /**
     * name is nullable, so code handling this effect must cope with a collection that has no name.
     */
    data class ShareCollection(val uri: Uri, val name: String?) : AppEffect
}
