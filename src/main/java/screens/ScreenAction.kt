package screens

import android.net.Uri
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments

/** One-shot actions of the article screen, handled by ArticleEventCollector. */
sealed interface ScreenAction {
    data class OpenAppPage(val args: DetailsFragmentArguments) : ScreenAction
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : ScreenAction
    data class ShowScreenshots(val args: ScreenshotsFragmentArguments) : ScreenAction
    /** Sharing has started: shows the progress. */
    data object ShowSettings : ScreenAction
    /** Sharing has ended: hides the progress. */
    data object ShowSearch : ScreenAction
    data class ShareArticle(val uri: Uri, val category: String?, val name: String?) : ScreenAction
    /** The share link could not be made. */
    data object NavigateBack : ScreenAction
    data object NavigateUp : ScreenAction
    data object ShowHome : ScreenAction
    data object ShowAPlusPromoPage : ScreenAction
}
