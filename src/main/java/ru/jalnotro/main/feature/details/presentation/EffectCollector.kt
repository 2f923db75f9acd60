/*
 * Turns each effect emitted for the details screen into a UI action on DetailsFragment:
 * navigation, opening a URL, sharing, a message bar, share-menu updates or scrolling. A value that
 * matches no case is ignored, because this when has no else branch. Most navigation goes through
 * the fragment's own NavController. Screenshots and the ask-login dialog use the controller on the
 * activity's nav_container, and the A-Plus screens go through the activity's fragment manager.
 * Every branch reads fragment members, so it depends on the fragment's current view, context and
 * activity.
 */
package ru.jalnotro.main.feature.details.presentation

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationAction
import app.navigation3.ifOnDestination
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import ru.jalnotro.R
import ru.jalnotro.main.utils.extensions.shareDeeplink
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlus
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

internal class EffectCollector<T>(
    private val fragment: DetailsFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        fragment.run {
            when (value) {
                is NavigationAction.OpenAppPage -> {
                    // Navigation happens only on the controller that
                    // ifOnDestination(R.id.detailsFragment) returns; a null result skips it. The
                    // target is detailsFragment itself with new args.
                    findNavController().ifOnDestination(R.id.detailsFragment)?.navigate(
                        R.id.detailsFragment,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                is NavigationAction.OpenUrl -> {
                    context?.let {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(value.url))
                        // resolveActivity confirms that some app can handle the URL; without it,
                        // startActivity would throw ActivityNotFoundException. With no context,
                        // nothing happens.
                        if (browserIntent.resolveActivity(it.packageManager) != null) {
                            it.startActivity(browserIntent)
                        }
                    }
                }

                is NavigationAction.ShowScreenshots -> {
                    // This looks up the controller on the activity's nav_container view instead of
                    // using this fragment's own controller. With no activity, it is skipped.
                    activity?.findNavController(R.id.nav_container)?.navigate(
                        R.id.nav_screenshots,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                is NavigationAction.ShowAskLoginDialog -> {
                    activity?.findNavController(R.id.nav_container)?.navigate(
                        R.id.nav_ask_login,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                is NavigationAction.ShowAgeInfo -> {
                    findNavController().ifOnDestination(R.id.detailsFragment)?.navigate(
                        AgeInfoDialogAction(
                            args = value.args
                        )
                    )
                }

                // The object cases match by equality, not by type check with is.
                NavigationAction.NotifyGenerateLinkError ->
                    showDeeplinkError()


                is NavigationAction.ShareDetails ->
                    context?.let {
                        (it as ViewComponentManager.FragmentContextWrapper).shareDeeplink(
                            link = value.uri,
                            partnerName = value.name,
                            onShowError = ShareDetailsCallback(fragment = fragment)
                        )
                    }

                // The two share cases differ only in the isShared flag passed to updateShareMenu.
                NavigationAction.ShowShareIcon ->
                    updateShareMenu(isShared = false)


                NavigationAction.ShowShareLoading -> updateShareMenu(isShared = true)

                NavigationAction.ShowToastEmailCopied -> {
                    // Nothing is shown when the fragment has no view or createOrNull returns null.
                    view?.let { MsgBar.createOrNull(it) }?.run {
                        messageView.setText(R.string.common_email_copied)
                        show()
                    }
                }

                is NavigationAction.ShowAppsCollection -> {
                    // Unlike the other in-screen navigations, this one is not gated by
                    // ifOnDestination. It uses an action id defined from detailsFragment.
                    findNavController().navigate(
                        R.id.action_detailsFragment_to_nav_apps_collection,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                is NavigationAction.ScrollToPosition -> {
                    AppLogger.i("ScrollToPosition position=${value.position}")
                    // The scroll waits for the parent's next pre-draw pass, and
                    // OneShotPreDrawListener runs ScrollToPositionTask once and then removes
                    // itself. Without a ViewGroup parent, only the log line remains.
                    val parentGroup = view?.parent as? ViewGroup
                    if (parentGroup != null) {
                        OneShotPreDrawListener.add(
                            parentGroup,
                            ScrollToPositionTask(parentGroup, value.position, fragment)
                        )
                    }
                }

                is NavigationAction.OpenCouponDetails -> {
                    findNavController().ifOnDestination(R.id.detailsFragment)?.navigate(
                        R.id.nav_coupon,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                is NavigationAction.OpenCouponCatalog -> {
                    findNavController().ifOnDestination(R.id.detailsFragment)?.navigate(
                        R.id.couponCatalogFragment,
                        bundleOf("args" to value.args),
                        null
                    )
                }

                // The A-Plus screens are shown through the activity's supportFragmentManager and
                // are skipped when the fragment has no activity.
                NavigationAction.OpenAPlusPromoPage -> {
                    activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
                }

                NavigationAction.OpenAPlusPage -> {
                    activity?.supportFragmentManager?.showDeeplinkAPlus()
                }
            }
        }
    }
}
