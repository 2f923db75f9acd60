/*
 * Returns the view model store of the lazily resolved owner. Reading the lazy value resolves the
 * owner on the first call, and the cast throws if it is not a ViewModelStoreOwner.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FeedViewModelsStoreProducer(
	private val ownerDelegate:Lazy<*>,
):Lambda<ViewModelStore>(0),Function0<ViewModelStore>
{
	override fun invoke():ViewModelStore=(ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
