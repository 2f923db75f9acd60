/*
 * Click listener that sets the view model's events to OpenSearch, the event CatalogEventCollector
 * turns into search navigation.
 */
package ru.jalnotro.main.feature.catalog.presentation

import android.view.View
import app.presentation.model.NavigationEvent
import app.domain.price.setValue

class SearchClickListener(private val fragment: CatalogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.events.setValue(NavigationEvent.OpenSearch)
    }
}
