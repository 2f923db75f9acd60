/*
 * Retries failed page loads and then scrolls the catalog to its last item, where the load-state
 * footer sits.
 */
package ru.jalnotro.main.feature.catalog.presentation

internal class PageErrorToastAction(
    private val fragment: CatalogFragment
) : () -> Unit {

    override operator fun invoke() {
        fragment.appsAdapter.retry()
        fragment.binding?.recyclerView?.run {
            val lastIndex = adapter?.itemCount?.minus(1) ?: -1
            if (lastIndex >= 0) {
                scrollToPosition(lastIndex)
            }
        }
    }
}
