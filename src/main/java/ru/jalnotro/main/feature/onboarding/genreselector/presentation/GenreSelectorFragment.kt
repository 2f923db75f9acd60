/*
 * Shows onboarding categories as checkable chips, keeps the checked ids in the view model's state,
 * and submits them when the user continues. onViewCreated wires the listeners, stores the binding,
 * then observes state and events. Each state update toggles the loader, the error view and the
 * button, and rebuilds the chips only when the category ids change. Each chip icon is loaded
 * through Glide into a square target, and its URL stays in the view model's loadingIcons from
 * request start until success or failure. The binding is cleared in onDestroyView, so later
 * callbacks find null and do nothing.
 */
package ru.jalnotro.main.feature.onboarding.genreselector.presentation

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.flow.update
import ru.jalnotro.R
import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.onboarding.ApplicationCategory
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.observe
import ru.jalnotro.main.databinding.FragmentGenreSelectorBinding
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorEvent
import ru.jalnotro.main.feature.onboarding.genreselector.entity.GenreSelectorState
import ru.jalnotro.main.utils.extensions.onResult
import settings2.BaseFragment
import ru.jalnotro.views.presentation.views.chips.ChipItem
import ru.jalnotro.views.presentation.views.chips.FlexChipGroup
import ru.jalnotro.views.utils.extensions.dimenToPx

class GenreSelectorFragment : BaseFragment(R.layout.fragment_genre_selector) {
    private val viewModel: GenreSelectorViewModel by viewModels()
    private var binding: FragmentGenreSelectorBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = FragmentGenreSelectorBinding.bind(view)
        // The refresh action on the error view requests the category list again.
        viewBinding.wvContent.setOnRefreshClickListener { viewModel.loadApplicationCategories() }
        viewBinding.btnContinue.setOnClickListener { submitCategories() }
        // Close finishes the whole activity rather than navigating back.
        viewBinding.ivClose.setOnClickListener { requireActivity().finish() }
        // The listener reads the stored binding, not viewBinding, so once the view is destroyed
        // the selection it writes is an empty list.
        viewBinding.cgCategories.setOnCheckedStateChangeListener { _, _ ->
            // Chip tags hold the category ids
            val categories = binding?.cgCategories?.getCheckedChipIds()?.map { chipId ->
                binding?.cgCategories?.findViewById<View>(chipId)?.tag.toString()
            }.orEmpty()
            // The selection lives only in state; submitCategories reads it back from there.
            viewModel.state.update { it.copy(selectedCategories = categories) }
        }
        // Assigned before observing, so onLoadingState has the binding when states arrive.
        binding = viewBinding
        observe(viewModel.state, ::onLoadingState)
        observe(viewModel.events, ::onEvent)
    }

    private fun submitCategories() {
        val categories = viewModel.state.value.selectedCategories
        // The value option joins the ids with ", ", so a selection of "a" and "b" logs "a, b".
        viewModel.analyticsManager.handle(
            AnalyticsEventName.TAP_BUTTON.createEvent(
                screenName = ScreenName.OnboardingGenres,
                customOptions = mapOf("category" to "onboarding_genres",
                    "target" to "next",
                    "value" to categories.joinToString()),
            )
        )
        // The selection is submitted after the analytics event.
        viewModel.setApplicationCategories(categories)
    }

    private fun onLoadingState(loadingState: GenreSelectorState) {
        // A state that arrives with no view is dropped.
        val viewBinding = binding ?: return
        viewBinding.btnContinue.isEnabled = !loadingState.isLoading
        viewBinding.lavLoader.isVisible = loadingState.isLoading
        // The error view is shown only while an error is set.
        viewBinding.wvContent.content = loadingState.error
        viewBinding.wvContent.isVisible = loadingState.error != null
        viewBinding.cgCategories.showCategories(loadingState.categories)
    }

    /**
     * A new list clears existing chips so a reload does not duplicate them, then adds one chip per
     * category in order; the same list again leaves the chips (and their checks) as they are.
     */
    private fun FlexChipGroup.showCategories(categories: List<ApplicationCategory>) {
        // Compares child tags with category ids in order: tags [1, 2] against ids [1, 2] return
        // early, but ids [2, 1] rebuild every chip.
        if ((0 until childCount).map { getChildAt(it).tag } == categories.map { it.id }) return
        removeAllViews()
        categories.forEach { addView(buildChip(it)) }
    }

    private fun onEvent(event: GenreSelectorEvent) {
        when (event) {
            is GenreSelectorEvent.NavigateToFilters -> findNavController().navigate(R.id.genreSetupFragment)
        }
    }

    private fun buildChip(category: ApplicationCategory): ChipItem =
        ChipItem(requireContext()).apply {
            // A generated id lets getCheckedChipIds and findViewById map a checked chip back to
            // its tag.
            id = View.generateViewId()
            tag = category.id
            text = category.title
            loadIcon(category.icon, ChipIconCallback(this))
        }

    private fun loadIcon(url: String?, onLoaded: (Drawable) -> Unit) {
        if (url != null) {
            // The URL is tracked before the request starts; a null URL is still requested but
            // never tracked.
            viewModel.loadingIcons.add(url)
            viewModel.checkLoadingIcons()
        }
        val size = context?.dimenToPx(R.dimen.chip_icon_size) ?: 0
        // Errors fall back to a transparent drawable; both success and failure release the URL and
        // return false.
        val options = Glide.with(this)
            .load(url)
            .error(R.drawable.ic_transparent_16)
            .onResult(
                onSuccess = { _, _ -> false.also { onIconLoadingFinished(url) } },
                onFailed = { _ -> false.also { onIconLoadingFinished(url) } }
            )
        val target = IconTarget(size, onLoaded)
        options.into(target)
    }

    private fun onIconLoadingFinished(url: String?) {
        // Null URLs were never added, so there is nothing to release.
        if (url != null) {
            viewModel.loadingIcons.remove(url)
            viewModel.checkLoadingIcons()
        }
    }

    /**
     * A square target that passes the loaded drawable to the callback instead of an ImageView.
     */
    private class IconTarget(
        size: Int,
        private val onLoaded: (Drawable) -> Unit,
    ) : CustomTarget<Drawable>(size, size) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            onLoaded(resource)
        }

        /**
         * Nothing is reset here, so the chip keeps the icon it already received.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // Ignore
        }
    }
}
