/*
 * Holds the analytics manager that Hilt injects into this view model, kept across configuration
 * changes like any ViewModel, so screen code can reach it through the view model.
 */
package ru.jalnotro.main.feature.myapps.main.presentation

import app.state.EventHandler
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl

@HiltViewModel
internal class MyAppsMainViewModel @Inject constructor(analyticsManager: AnalyticsManagerImpl) : ViewModel() {

    /**
     * Exposes the injected implementation only through the EventHandler type.
     */
    val analyticsManager: EventHandler = analyticsManager
}
