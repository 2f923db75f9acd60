/*
 * Shows a catalog of web games as a filter strip above a games list, with its data coming from
 * WebGamesCatalogViewModel. The adapters are built lazily and attached in onViewCreated once every
 * required view has been found. State and one-off actions from the view model are handed to
 * collector objects bound to the fragment. A login dialog's result decides whether the game the
 * view model holds as pending gets opened, and onDestroyView detaches the adapters and drops the
 * binding.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion

import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.binding.DoubleListBinding
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.categoryapps.presentation.adapter.registerAppsFilterItemViewHolder
import ru.jalnotro.main.feature.webgames.catalog.adapter.registerWebGamesGridCollectionItemViewHolder
import ru.jalnotro.main.feature.webgames.catalog.adapter.registerWebGamesHorizontalCollectionItem
import ru.jalnotro.views.presentation.views.warning.WarningView
import ru.jalnotro.views.utils.extensions.listenForResult
import app.ui.LinearSpacingDecoration
import app.ui.observeScreenWake
import androidx.viewbinding.ViewBindings

class WebGamesCatalogFragment : WebGamesCatalogFragmentBase(R.layout.fragment_webgames_catalog) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    internal val viewModel: WebGamesCatalogViewModel by viewModels()

    /**
     * Holds a value only between onViewCreated and onDestroyView; it is null before the view
     * exists and after it is destroyed.
     */
    @JvmField var binding: DoubleListBinding? = null

    /**
     * Built on first access, which happens in onViewCreated; filter clicks go straight to the view
     * model, and the shimmer type lets the same adapter show placeholder rows.
     */
    @JvmField val filtersAdapter = lazy {
        val builder = ViewHolderFactoryBuilder()
        builder.registerAppsFilterItemViewHolder(viewModel::onFilterItemClick)
        builder.registerShimmerViewHolder()
        DelegateListAdapter(factory = builder.build())
    }

    @JvmField val gamesAdapter = lazy {
        // The bundle is read from the view model's saved state handle under a fixed key and is
        // passed only to the horizontal collection rows.
        val savedBundle: Bundle = viewModel.savedStateHandle.getOrCreateSavedBundle(
            "ru.jalnotro.main.feature.webgames.catalog.presentaion"
        )
        val builder = ViewHolderFactoryBuilder()
        // Grid and horizontal collection rows both send play clicks to the same view model method.
        builder.registerWebGamesGridCollectionItemViewHolder(viewModel::onPlayClicked)
        builder.registerWebGamesHorizontalCollectionItem(savedBundle, viewModel::onPlayClicked)
        builder.registerShimmerViewHolder()
        DelegateListAdapter(factory = builder.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up every required view of the layout; the id of the first missing one is reported
        var missingId = R.id.ablAppBar
        // The block returns null at the first view it cannot find, leaving missingId on that
        // view's id; for example, if rvFilters is absent, the exception message names rvFilters.
        val newBinding = run {
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) == null) return@run null
            missingId = R.id.ctlToolbar
            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) == null) return@run null
            missingId = R.id.rcContent
            val firstList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.rvFilters
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.tbToolbar
            if (ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) == null) return@run null
            missingId = R.id.wvError
            val warningView = ViewBindings.findChildViewById<WarningView>(view, missingId) ?: return@run null
            missingId = R.id.wvInnerError
            val innerWarningView = ViewBindings.findChildViewById<WarningView>(view, missingId) ?: return@run null
            // The app bar, collapsing toolbar and toolbar are only checked for presence; the
            // binding keeps the root, cast to CoordinatorLayout, plus the two lists and the two
            // warning views.
            DoubleListBinding(
                view as CoordinatorLayout,
                firstList,
                secondList,
                warningView,
                innerWarningView,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )

        with(newBinding) {
            // The second list holds the filters, spaced by the margin_s dimension.
            secondList.run {
                adapter = this@WebGamesCatalogFragment.filtersAdapter.value
                addItemDecoration(
                    LinearSpacingDecoration(
                        spacing = requireContext().resources.getDimensionPixelSize(R.dimen.margin_s)
                    )
                )
            }
            this.firstList.run {
                adapter = this@WebGamesCatalogFragment.gamesAdapter.value
            }
            // The refresh button on the first warning view asks the view model to load again.
            firstWarning.run {
                setOnRefreshClickListener {
                    viewModel.refresh()
                }
            }
        }
        // Stored only after both adapters are attached, so the binding is never kept half set up.
        binding = newBinding

        val screen = this
        // Both flows are collected through collector objects that receive the fragment itself.
        screen.repeatWhenResumed(viewModel.state, WebGamesCatalogStateCollector<Any>(screen))
        screen.repeatWhenResumed(viewModel.actionsFlow, WebGamesCatalogEventCollector<Any>(screen))
        (activity as? BaseActivity)?.listenForResult(
            "ru.jalnotro.main.common.presentation.dialogs.ask.RequestCode"
        ) { _, bundle ->
            val model = viewModel
            // A positive login result opens the pending game if one exists; a missing or false
            // flag skips opening.
            if (bundle.getBoolean("ru.jalnotro.main.common.presentation.dialogs.ask.login.Result", false)) {
                val pendingGame = model.pendingGame
                if (pendingGame != null) {
                    model.openGame(pendingGame)
                }
            }
            // Cleared whatever the result was, so a later dialog result cannot open an old game.
            model.pendingGame = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so onShow on the view model is not tied
        // to the view's lifetime.
        observeScreenWake(requireContext()) {
            viewModel.onShow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters live as long as the fragment, so they are detached here to stop them
        // holding on to the lists of a destroyed view.
        binding?.firstList?.adapter = null
        binding?.secondList?.adapter = null
        // Must come after the two lines above, since detaching the adapters reads the lists
        // through this binding.
        binding = null
    }
}
