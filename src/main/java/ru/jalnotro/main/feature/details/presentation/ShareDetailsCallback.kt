/*
 * Callback that makes the given fragment show its deeplink error message.
 */
package ru.jalnotro.main.feature.details.presentation

class ShareDetailsCallback(private val fragment: DetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.showDeeplinkError()
    }

}
