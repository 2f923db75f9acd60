/*
 * Lists, one case each, the navigation and screen effects a screen can request: opening pages,
 * showing dialogs, toasts and share states, sharing a link or scrolling. Cases needing input carry
 * it as a typed arguments object, URL, URI with name, or list position; the rest are data objects.
 */
package app.navigation

import android.net.Uri

import ru.jalnotro.main.common.presentation.dialogs.age.info.entity.AgeInfoArguments
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import ru.jalnotro.main.feature.coupons.catalog.presentation.entity.CouponCatalogArguments
import ru.jalnotro.main.feature.coupons.details.presentation.entity.CouponDetailsArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments

/**
 * Being sealed, every implementation lives in this file, so a when over an action can be
 * exhaustive without an else branch.
 */
sealed interface NavigationAction {
    data class OpenAppPage(val args: DetailsFragmentArguments) : NavigationAction
    data class ShowAppsCollection(val args: AppsCollectionArguments) : NavigationAction
    data class ShowScreenshots(val args: ScreenshotsFragmentArguments) : NavigationAction
    data class OpenUrl(val url: String) : NavigationAction
    data object ShowToastEmailCopied : NavigationAction
    data class OpenCouponDetails(val args: CouponDetailsArguments) : NavigationAction
    data object ShowShareIcon : NavigationAction
    /**
     * The name may be null, so whoever handles the share must cope with a missing title.
     */
    data class ShareDetails(val uri: Uri, val name: String?) : NavigationAction
    data class ShowAgeInfo(val args: AgeInfoArguments) : NavigationAction
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : NavigationAction
    data class OpenCouponCatalog(val args: CouponCatalogArguments) : NavigationAction
    data object ShowShareLoading : NavigationAction
    data object NotifyGenerateLinkError : NavigationAction
    data object OpenAPlusPage : NavigationAction
    data object OpenAPlusPromoPage : NavigationAction
    data class ScrollToPosition(val position: Int) : NavigationAction
}
