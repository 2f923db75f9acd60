/*
 * Supplies the CreationExtras used when creating a feed view model, taken from a lazily resolved
 * store owner.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FeedViewModelsExtrasProducer(
	private val ownerDelegate:Lazy<*>,
):Lambda<CreationExtras>(0),Function0<CreationExtras>
{
	private val extrasProducer: (()->CreationExtras)?=null
	
	override fun invoke():CreationExtras
	{
		val it=extrasProducer?.invoke()
		
		if(it!=null)
		{
			return it
		}
		
		// Reading the lazy value resolves the owner on first use, and it must be a
		// ViewModelStoreOwner or the cast throws. An owner without default extras gets
		// CreationExtras.Empty.
		val owner=(ownerDelegate.value as ViewModelStoreOwner)
		
		return if(owner is HasDefaultViewModelProviderFactory)
		{
			owner.defaultViewModelCreationExtras
		}
		else
		{
			CreationExtras.Empty
		}
	}
}
