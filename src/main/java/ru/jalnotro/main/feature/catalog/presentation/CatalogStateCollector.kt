/*
 * Renders each CatalogUiState onto the fragment: the toolbar title and back arrow, the header, the
 * shimmer, header and apps adapters, the warning view, and tab visibility. View updates go through
 * safe calls on fragment.binding, so a null binding skips them, while the adapter submissions
 * still run.
 */
package ru.jalnotro.main.feature.catalog.presentation

import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.paging.PagingData
import app.catalog.CatalogUiState
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import androidx.navigation.ui.setupWithNavController
import ru.jalnotro.views.utils.extensions.toVisibility

class CatalogStateCollector<T>(private val fragment: CatalogFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as CatalogUiState
        val title = state.title.titleValue
        val showSearch = state.isShowSearch
        val binding = fragment.binding

        // Update title
        if (!showSearch) {
            // The title is written only when search is hidden; with search shown, the previous
            // toolbar title stays.
            binding?.toolbar?.title = title.resolve(fragment.context)
        }

        // Configure arrow back
        if (state.isShowArrowBack) {
            // Reapplied on every state that has the flag set. AppBarConfiguration built from the
            // whole graph treats only its start destination as top level.
            binding?.toolbar?.apply {
                setNavigationIcon(R.drawable.ic_arrow_left)
                val controller = findNavController()
                setupWithNavController(controller, AppBarConfiguration(controller.graph))
                setTitleCentered(true)
                fragment.binding?.collapsingToolbar?.isTitleEnabled = false
            }
        }

        // Update header visibility
        binding?.header?.root?.setVisibility(if (showSearch) View.VISIBLE else View.GONE)

        // Update adapters
        fragment.shimmersAdapter.submitList(state.shimmersContent)
        fragment.headersAdapter.submitList(state.headers)
        // A null placeholder list becomes empty, clearing the placeholders.
        fragment.appsAdapter.items = state.placeholderContent ?: emptyList()

        val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
        // A null content submits empty PagingData, which clears the paged apps. submitData ties
        // the paging work to the view's lifecycle.
        val pagingData = state.content ?: PagingData.empty()
        fragment.appsAdapter.submitData(viewLifecycle, pagingData)

        // Update warning view
        val warningContent = state.warningContent
        binding?.warningView?.apply {
            content = warningContent
            setVisibility((warningContent != null).toVisibility())
        }

        // Update tab layout visibility
        val tabLayout = binding?.tabLayout
        if (tabLayout != null) {
            // Tabs are hidden if there are no categories, if shimmers are shown, or if a warning
            // is shown. For example, non-empty categories with non-null shimmersContent still give
            // GONE.
            val shouldHide = state.categories.isNullOrEmpty() ||
                state.shimmersContent != null ||
                warningContent != null
            tabLayout.setVisibility(if (shouldHide) View.GONE else View.VISIBLE)
        }
    }
}
