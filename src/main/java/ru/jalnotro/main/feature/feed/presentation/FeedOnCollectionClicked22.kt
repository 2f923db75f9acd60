/*
 * Turns a click on a stories collection into an OpenWave navigation event that carries the
 * collection's name and its apps, in collection order.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import app.model4.StoriesEntity
import app.domain.price.setValue
import app.catalog.order.NavigationEvent
import kotlinx.coroutines.launch

internal class FeedOnCollectionClicked22(private val model: FeedViewModel): Function1<StoriesEntity, Unit> {

    override fun invoke(collection: StoriesEntity) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared. Entries
        // are sorted before entries without an application are dropped. For example, positions 3,
        // 1 and 2, where 2 has no app, give [app1, app3].
        model.viewModelScope.launch { collection.applications
            .sortedBy { it.positionInCollection }
            .mapNotNull { it.application }
            .also { applications ->
                setValue(
                    model.navigationEvents,
                    NavigationEvent.OpenWave(
                        collectionName = collection.name,
                        applications = applications
                    )
                )
            }
        }
    }


}
