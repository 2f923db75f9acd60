/*
 * The fragment runs a search screen. Text from the search view is debounced and passed to the view
 * model. State is drawn by SearchContentRenderer and one-off events are handled by
 * SearchEffectHandler, both through repeatWhenResumed. One lazily built DelegateListAdapter shows
 * every list row type, and each click handler sends its result back to the view model. The back
 * press, the home-tab reselect and the warning view's refresh button each branch on the current
 * viewModel.query (Home, Brief or Full). The binding exists only between onViewCreated and
 * onDestroyView, so all view access goes through its nullable reference.
 */
package ru.jalnotro.main.feature.search.presentation

import app.presentation.command.AppCommand
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.jalnotro.main.feature.feed.presentation.adapter.CategoryViewHolderFactory
import app.binding.DualListBinding
import app.binding.AdapterItemSearchBinding
import app.binding.SearchWarningBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.details.mapping.toDetailsArguments
import app.domain.price.setValue
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.SearchFilter
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.AppCompanyBriefViewHolder
import ru.jalnotro.main.common.presentation.adapter.AppCompanyViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerAppViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerScreenshotsCollectionViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.entity.HomeItemAction
import ru.jalnotro.main.common.presentation.navigation.handleHomeAction
import ru.jalnotro.main.feature.search.presentation.adapter.SearchSuggestViewHolder.Companion.registerSearchSuggestViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.SearchFilterCollectionViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.SearchHintViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.SearchSuggestViewHolder
import ru.jalnotro.main.feature.search.presentation.entity.EnterMoreLetters
import ru.jalnotro.views.utils.extensions.hideKeyboard
import ru.jalnotro.views.utils.extensions.showKeyboard
import app.ui.observeScreenWake
import app.search.toSearchFilter
import ru.jalnotro.main.common.presentation.adapter.AppCompanyViewHolder.Companion.registerAppCompanyViewHolder
import app.collection.SpacingSpec

class SearchFragment : HiltSearchFragment(R.layout.fragment_search) {

    private val viewModel: SearchViewModel by viewModels()

    internal var binding: SearchWarningBinding? = null

    // Disabled until enabled elsewhere; steps back from full results to brief results, then to home
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val viewModel = viewModel
            val query = viewModel.query

            // While the callback is enabled it consumes the press even in the else branch, so a
            // press in any other query state does nothing.
            when (val value = query.value) {
                is SearchQuery.Full -> {
                    query.update { SearchQuery.Brief(value.text) }
                    // The brief search always uses SearchFilter.All, but viewModel.filter keeps
                    // its old value, which the Full refresh branch later reuses.
                    viewModel.doSearch(value.text, filter = SearchFilter.All)
                }
                is SearchQuery.Brief -> {
                    viewModel.events.setValue(AppCommand.EmptyCommand)
                    query.update { SearchQuery.Home() }
                }
                else -> Unit
            }
        }
    }

    /**
     * The adapter is a fragment field, so it survives view recreation; onDestroyView only detaches
     * it. The bundle from savedStateHandle is handed to the screenshots collection registration so
     * its state can outlive the fragment instance.
     */
    internal val adapter by lazy {
        val bundle = viewModel.savedStateHandle.getOrCreateSavedBundle(
            "ru.jalnotro.main.feature.search.presentation.RECYCLER"
        )
        val builder = ViewHolderFactoryBuilder()
        builder.register(R.id.adapter_id_search_categories) { parent, inflater ->
            getCategoryItem(parent, inflater)
        }
        // The clicked suggestion itself is ignored; the current query text is what gets sent.
        builder.registerSearchSuggestViewHolder {
            val viewModel = viewModel
            val text = viewModel.query.value.text
            viewModel.onRequestSent(text)
        }
        builder.registerShimmerViewHolder()
        builder.registerAppViewHolder(
            viewModel::onShowAPlusPromoClick,
            viewModel::showAskLoginDialog,
            viewModel::onAppItemClick,
            ScreenName.Search,
        )
        builder.registerAppCompanyViewHolder(
            ScreenName.Search,
            { appId -> viewModel.onAppItemClick(appId) },
            { viewModel.showAskLoginDialog(it) },
            viewModel::onShowAPlusPromoClick,
            SpacingSpec.SpacingSpecMedium.instance
        )
        AppCompanyBriefViewHolder.AppCompanyBriefRegistrar.registerAppCompanyBriefViewHolder(
            viewModel::onShowAPlusPromoClick,
            { appId -> viewModel.onAppItemClick(appId) },
            { viewModel.showAskLoginDialog(it) },
            ScreenName.Search,
            builder
        )
        builder.register(R.id.adapter_id_search) { parent, inflater ->
            getSearchItem(parent, inflater)
        }
        // The app is looked up first among search results, then among start data; if neither has
        // it, the click is logged but nothing opens.
        builder.registerScreenshotsCollectionViewHolder(bundle, R.dimen.margin_s, false) { appId, _, _ ->
            val viewModel = viewModel
            viewModel.logAppClick(appId)
            val app = viewModel.findResultApp(appId) ?: viewModel.findStartApp(appId)
            val arguments = app?.toDetailsArguments(ScreenName.Search)
            if (arguments != null) {
                viewModel.events.setValue(AppCommand.OpenAppPage(arguments))
            }
        }
        builder.register(R.id.adapter_id_search_filter_collection) { parent, inflater ->
            getSearchFilterCollectionItem(parent, inflater)
        }
        builder.registerHeaderViewHolder()
        DelegateListAdapter(builder.build())
    }

    private fun getCategoryItem(parent: ViewGroup, inflater: LayoutInflater) =
        CategoryViewHolderFactory(viewModel::onCategoryClick).invoke(parent, inflater)

    /**
     * Focus is cleared from the search view before the search starts; the binding may be null
     * here, in which case only onSearch runs.
     */
    private fun getSearchItem(parent: ViewGroup, inflater: LayoutInflater) =
        SearchHintViewHolder(AdapterItemSearchBinding.inflate(inflater, parent, false)) { search ->
            binding?.searchView?.clearFocus()
            viewModel.onSearch(search)
        }

    private fun getSearchFilterCollectionItem(parent: ViewGroup, inflater: LayoutInflater) =
        SearchFilterCollectionViewHolder(DualListBinding.inflate(inflater, parent, false)) { option ->
            val viewModel = viewModel
            // The stored filter is updated before the search so that a later refresh in the Full
            // state repeats the same filter.
            viewModel.filter.update { option.toSearchFilter() }
            viewModel.doSearch(viewModel.query.value.text, option.toSearchFilter())
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wake observer is set in onCreate, so it is tied to the fragment rather than to its
        // view.
        observeScreenWake(requireContext()) { viewModel.onShow() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SearchWarningBinding.bind(view)

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed; it
        // is added again on each onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // These calls run after the binding is set because each reads it through a null-safe chain
        // and would silently do nothing otherwise.
        bindList()
        bindViews()
        bindRender()
        bindEvents()
        setOnRefreshClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // RecyclerView observes its adapter, so the long-lived adapter is detached first to keep
        // it from holding the old view tree.
        binding?.listHolder?.recyclerView?.adapter = null
        binding = null
    }

    private fun bindList() {
        binding?.listHolder?.recyclerView?.adapter = adapter
    }

    private fun bindViews() {
        // Text reaches onTextUpdated only after 700 ms without a change, so typing "abc" quickly
        // produces one call with "abc". Collection stops with the view's lifecycle scope.
        binding?.searchView?.textFlow
            ?.debounce(700L)
            ?.onEach { text -> viewModel.onTextUpdated(text) }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun bindRender() {
        viewModel.state.repeatWhenResumed(SearchContentRenderer(this))
    }

    private fun bindEvents() {
        viewModel.eventsFlow.repeatWhenResumed(SearchEffectHandler(this))

        handleHomeAction {
            // Only Reselect is handled. On Home it emits NoOpCommand; from Brief or Full it emits
            // EmptyCommand and jumps straight to Home, skipping the Brief step that back press
            // takes.
            if (it is HomeItemAction.Action.Reselect) {
                val viewModel = viewModel
                val query = viewModel.query

                if (query.value is SearchQuery.Home) {
                    viewModel.events.setValue(AppCommand.NoOpCommand)
                } else {
                    viewModel.events.setValue(AppCommand.EmptyCommand)
                    query.update { SearchQuery.Home() }
                }
            }
        }
    }

    private fun setOnRefreshClick() {
        // The keyboard is hidden before any branch runs.
        binding?.warningView?.setOnRefreshClickListener { content ->
            binding?.searchView?.let { searchView -> context?.hideKeyboard(searchView) }

            val viewModel = viewModel
            val query = viewModel.query

            when {
                // The when has no else branch, so a query state outside these three does nothing.
                // The EnterMoreLetters check must come before the general Brief case, or that case
                // would catch it.
                query.value is SearchQuery.Home -> {
                    viewModel.loadStartDataIfNeeded()
                }
                query.value is SearchQuery.Brief && content == EnterMoreLetters -> {
                    // Brief with EnterMoreLetters goes through onSearch, while other Brief
                    // warnings rerun doSearch with All.
                    viewModel.onSearch(query.value.text)
                }
                query.value is SearchQuery.Brief -> {
                    viewModel.doSearch(query.value.text, SearchFilter.All)
                }
                query.value is SearchQuery.Full -> {
                    viewModel.doSearch(query.value.text, viewModel.filter.value)
                }
            }
        }
    }

    fun showKeyboard() {
        // The coroutine runs in the fragment's lifecycleScope and returns quietly if the fragment
        // has no activity or no search view.
        lifecycleScope.launch {
            val activity = activity ?: return@launch
            val editTextView = binding?.searchView?.editTextView ?: return@launch
            activity.showKeyboard(editTextView)
        }
    }
}
