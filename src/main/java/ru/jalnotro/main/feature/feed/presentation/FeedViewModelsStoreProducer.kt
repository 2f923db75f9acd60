package ru.jalnotro.main.feature.feed.presentation

import androidx.fragment.app.z0_2
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FeedViewModelsStoreProducer(
	private val ownerDelegate:Lazy<*>,
):Lambda<ViewModelStore>(0),Function0<ViewModelStore>
{
	/**
	 * The store is read on each call from the owner taken from ownerDelegate.
	 */
	override fun invoke():ViewModelStore=z0_2.a(ownerDelegate).viewModelStore
}
