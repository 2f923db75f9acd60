/*
 * Runs the action behind a feed toast, subscribing to the plan it names when the action asks for a
 * subscription.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.catalog.order.APlusSubscribeAction
import app.catalog.order.NavigationEvent
import kotlin.jvm.internal.Lambda

internal class FeedSubscribeUiEventAction(
private val fragment:FeedFragment,
private val event:NavigationEvent,
):Lambda<Unit>(0),Function0<Unit>
{
override fun invoke()
{
	val feedViewModel=fragment.feedViewModel
	// The event must be a ShowToast or this cast throws ClassCastException, and actions of any
	// other type are ignored.
	val action=(event as NavigationEvent.ShowToast).action
	if(action is APlusSubscribeAction.SubscribeAPlus)
	{
		feedViewModel.subscribeToPlan(action.aPlusActivePlan,true)
	}
}
}
