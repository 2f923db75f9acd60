/*
 * Shows the deeplink generation error bar on the given collection fragment.
 */
package ru.jalnotro.main.feature.collections.presentation

internal class ShareCollectionCallback(private val fragment: AppsCollectionFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.showDeeplinkError()
    }
}
