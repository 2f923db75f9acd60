/*
 * Handles one-off UI effects for the apps collection fragment. Each emitted value is cast to
 * AppEffect and dispatched by type to navigation, a message bar, sharing, loading state or a promo
 * page. A value that is not an AppEffect makes the cast throw.
 */
package ru.jalnotro.main.feature.collections.presentation

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.presentation.effect.AppEffect
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import ru.jalnotro.R
import ru.jalnotro.main.utils.extensions.shareText
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

class UiEventCollector<T>(
	private val fragment: AppsCollectionFragment,
) : kotlinx.coroutines.flow.FlowCollector<T> {

	override suspend fun emit(event: T) {
		with(fragment) {
			when (val effect = event as AppEffect) {
				is AppEffect.OpenAppPage -> findNavController().ifOnDestination(R.id.appsCollectionFragment)?.run {
					navigate(
						R.id.action_collectionApps_to_nav_details,
						bundleOf("args" to effect.args),
						null
					)
				}

				is AppEffect.ShowAskLoginDialog -> {
					// The login dialog is opened through the activity's nav_container controller
					// rather than the fragment's own, and nothing happens when the fragment has no
					// activity.
					activity?.findNavController(R.id.nav_container)?.navigate(
						R.id.nav_ask_login,
						bundleOf("args" to effect.args),
						null
					)
				}

				is AppEffect.ShowPageErrorToast -> {
					val root = view
					// Without a view there is nothing to attach the bar to, so the effect is
					// dropped.
					if (root != null) {
						// If createOrNull returns null, statusMessageView becomes null and show is
						// skipped.
						statusMessageView = MsgBar.createOrNull(root)
							?.apply {
								messageView.setText(effect.text.resolve(fragment.context))
								setAction(
									effect.actionText.resolve(fragment.context),
									ShowPageErrorToastCallback(fragment)
								)
							}
						statusMessageView?.show()
					}
				}

				is AppEffect.NotifyGenerateLinkError ->
					this.showDeeplinkError()

				is AppEffect.ShowShareIcon ->
					setLoading(loading = false)

				is AppEffect.ShowShareLoading ->
					setLoading(loading = true)

				is AppEffect.ShareCollection ->
					context?.shareText(
						text = getString(R.string.text_share_collection, effect.name.orEmpty(), effect.uri.toString()),
						onShareArticle = ShareCollectionCallback(fragment)
					)

				AppEffect.OpenAPlusPromoPage -> {
					activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
				}
			}
		}
	}
}
