/*
 * Yields the store owner by calling the second fragment producer, so the owner is that same
 * fragment typed as ViewModelStoreOwner.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FeedViewModelsSecondOwnerProducer(
	private val ownerProducer:FeedViewModelsSecondFragmentProducer,
):Lambda<ViewModelStoreOwner>(0),Function0<ViewModelStoreOwner>
{
	override fun invoke():ViewModelStoreOwner=ownerProducer()
}
