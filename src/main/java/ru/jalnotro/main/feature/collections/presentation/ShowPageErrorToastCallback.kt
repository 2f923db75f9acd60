package ru.jalnotro.main.feature.collections.presentation

internal class ShowPageErrorToastCallback(private val fragment: AppsCollectionFragment) :
    () -> Unit {

    override fun invoke() {
        with(fragment) {
            appsAdapter.retry()
            // Scroll to the last item so the retried page becomes visible
            binding?.firstList?.let { rvApps ->
                val lastPosition = rvApps.adapter?.let { it.itemCount - 1 } ?: 0

                // The position counts every concat item, shimmers and footer included: 12 items
                // give 11. Without an adapter it falls back to 0.
                rvApps.scrollToPosition(lastPosition)
            }
        }
    }
}
