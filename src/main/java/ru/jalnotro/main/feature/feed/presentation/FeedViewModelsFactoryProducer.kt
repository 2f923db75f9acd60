/*
 * Picks the ViewModelProvider.Factory for a feed view model. It uses the lazily resolved owner's
 * default factory when the owner offers one, and otherwise the fragment's own default factory.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FeedViewModelsFactoryProducer(
	private val fragment:Fragment,private val ownerDelegate:Lazy<*>,
):Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory>
{
	override fun invoke():ViewModelProvider.Factory
	{
		val owner=(ownerDelegate.value as ViewModelStoreOwner)
		
		// An owner that is not a HasDefaultViewModelProviderFactory, or whose factory is null,
		// falls through to the fragment's factory.
		if(owner is HasDefaultViewModelProviderFactory)
		{
			val defaultViewModelProviderFactory=owner.defaultViewModelProviderFactory
			
			if(defaultViewModelProviderFactory!=null)
			{
				return defaultViewModelProviderFactory
			}
		}
		
		return fragment.defaultViewModelProviderFactory
	}
}
