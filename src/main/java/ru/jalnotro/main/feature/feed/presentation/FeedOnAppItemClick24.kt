/*
 * Adapts an app-item click, with its optional event label, into a call to the view model's
 * onAppItemClick, passing both unchanged.
 */
package ru.jalnotro.main.feature.feed.presentation

import app.model4.ApplicationDetails

internal class FeedOnAppItemClick24(private val model: FeedViewModel): Function2<ApplicationDetails, String?, Unit> {

    override fun invoke(application: ApplicationDetails, eventLabel: String?) {
        model.onAppItemClick(application, eventLabel)
    }

}
