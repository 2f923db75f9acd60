/*
 * Returns the fragment it was built with on every call, so that fragment is where the owner chain
 * starts.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FeedViewModelsFragmentProducer(
	private val fragment:Fragment,
):Lambda<Fragment>(0),Function0<Fragment>
{
	override fun invoke():Fragment=fragment
}
