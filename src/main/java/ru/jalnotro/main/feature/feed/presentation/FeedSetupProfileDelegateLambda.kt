/*
 * Opens the profile deep link through the feed fragment's activity each time it is invoked.
 */
package ru.jalnotro.main.feature.feed.presentation

import kotlin.jvm.internal.Lambda
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkProfile
import ru.jalnotro.views.utils.extensions.openDeeplink

internal class FeedSetupProfileDelegateLambda(
private val fragment: FeedFragment
) : Lambda<Unit>(0), Function0<Unit> {

override fun invoke() {
	val activity = fragment.getActivity()
	
	// A fragment with no activity makes the call do nothing.
	if(activity != null) {
		activity.openDeeplink(DeeplinkProfile)
	}
}
}
