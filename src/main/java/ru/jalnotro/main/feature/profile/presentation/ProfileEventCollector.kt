/*
 * Turns each profile effect from a flow into one action on the owning fragment: a navigation step,
 * a short message bar, an email hand-off or a started support chat activity. The emit branch chain
 * checks types in order and handles at most one case, so unmatched effects are ignored. Navigation
 * goes through the fragment's profileNavController, and when that is null the effect is dropped.
 * Equality and hashing rest on a bound reference to the fragment's processEvent.
 */
package ru.jalnotro.main.feature.profile.presentation

import android.content.Intent
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import profile.ProfileEffect
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import ru.jalnotro.main.feature.support.presentation.SupportEltebexActivity
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.views.presentation.views.msg.MsgBar
import androidx.navigation.ActionOnlyNavDirections

// Routes profile UI events to navigation, messages and activities of the fragment.
class ProfileEventCollector(private val fragment: ProfileFragment) : FlowCollector<ProfileEffect>, kotlin.jvm.internal.FunctionAdapter {

    override suspend fun emit(value: ProfileEffect) {

        if (value is ProfileEffect.ShowStandSelector) {
            fragment.profileNavController?.navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_debugFragment))
        } else if (value is ProfileEffect.ShowAbout) {
            fragment.profileNavController?.navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_aboutFragment))
        } else if (value is ProfileEffect.ShowSettings) {
            fragment.profileNavController?.navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment))
        } else if (value is ProfileEffect.ShowToastEmailCopied) {
            // The message bar needs the fragment's view, so a null view or a null result from the
            // factory means no message is shown.
            fragment.view
                ?.let { MsgBar.Factory.createOrNull(it) }
                ?.apply {
                    msgBarView.setText(R.string.common_email_copied)
                    show()
                }
        } else if (value is ProfileEffect.OpenEmail) {
            // The recipient is resolved with the fragment's context, the subject comes from a
            // string resource, and the body is passed on unchanged from the effect.
            val to = value.email.resolve(fragment.context)
            val title = fragment.getString(R.string.profile_need_help)
            fragment.viewModel.openEmailUseCase.sendEmail(to, title, value.body)
        } else if (value is ProfileEffect.ShowSupportLink) {
            // Builds web view arguments with the support title and the effect's link, then
            // navigates with the profile-to-web-view action.
            fragment.profileNavController?.let { navController ->
                val args = WebViewFragmentArguments(
                    title = StringValue.Res(R.string.common_support),
                    link = value.link,
                    screenDestination = ScreenName.Support,
                    fitStatusBar = true
                )
                val directions = ToWebViewAction(args)
                navController.navigate(directions)
            }
        } else if (value is ProfileEffect.ShowPurchases) {
            // These two navigate by destination id, with no arguments and no navigation options.
            fragment.profileNavController?.navigate(R.id.nav_purchase, null, null)
        } else if (value is ProfileEffect.ShowSubscriptions) {
            fragment.profileNavController?.navigate(R.id.nav_subscription, null, null)
        } else if (value is ProfileEffect.AskLogout) {
            fragment.profileNavController?.navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_askLogoutDialog))
        } else if (value is ProfileEffect.ShowMyApps) {
            fragment.profileNavController?.let { navController ->
                val args = MyAppsMainFragmentArguments.Updates("profil")
                val directions = ToNavMyAppsAction(args)
                navController.navigate(directions)
            }
        } else if (value is ProfileEffect.ShowLoginError) {
            fragment.view
                ?.let { MsgBar.Factory.createOrNull(it) }
                ?.apply {
                    msgBarView.setText(R.string.common_error_login)
                    show()
                }
        } else if (value is ProfileEffect.NoInternet) {
            fragment.view
                ?.let { MsgBar.Factory.createOrNull(it) }
                ?.apply {
                    msgBarView.setText(R.string.toast_no_internet)
                    show()
                }
        } else if (value is ProfileEffect.OpenSupportChat) {
            val chatArgs = value.args
            // Any exception from building the intent or starting the activity is caught and
            // discarded, so a failure shows nothing, and with a null context no activity starts.
            runCatching {
                val intent = Intent(fragment.context, SupportEltebexActivity::class.java)
                intent.putExtra("args", chatArgs)
                fragment.context?.startActivity(intent)
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            // Two collectors are equal when their delegates are equal, so collectors made for the
            // same fragment compare equal even though they are different objects.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = fragment::processEvent

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
