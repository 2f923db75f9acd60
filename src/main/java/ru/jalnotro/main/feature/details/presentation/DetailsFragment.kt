/*
 * Shows an app's details screen as a list under a collapsing app bar, rendered from the view
 * model's state and event flows. onViewCreated builds the binding by hand from required child
 * views, attaches the adapter, wires toolbar navigation and tinting, then starts collecting state.
 * onDestroyView undoes the adapter, offset listener and binding, so nothing tied to the old view
 * stays referenced. List item callbacks forward straight to the view model. Collapse toggles also
 * pass the first visible row. Helper listener and collector objects receive the fragment and act
 * on it through its public members.
 */
package ru.jalnotro.main.feature.details.presentation

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.binding.AppDetailScreenBinding
import app.navigation.NavigationAction
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import app.mapper2.toAppInfo
import app.ui.observeScreenWake
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getOrCreateSavedBundle
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.AppsCollectionHorizontalViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerAppViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerCouponsHorizontalPageViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerDividerViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerScreenshotsCollectionViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton
import ru.jalnotro.main.feature.catalog.presentation.adapter.registerAPlusSmallBanner
import ru.jalnotro.main.feature.details.presentation.adapter.registerAppInfoViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerCompatibleViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerDropDownCollectionViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerExpandableViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerInfoCollectionViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerTagsCollectionViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerTitleAppInfoViewHolder
import ru.jalnotro.main.feature.details.presentation.adapter.registerWhatsNewViewHolder
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments
import ru.jalnotro.views.presentation.views.collapsingtoolbar.CustomCollapsingToolbarLayout
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.presentation.views.warning.WarningView
import ru.jalnotro.views.utils.extensions.ToolbarColorChanger
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import androidx.navigation.ui.setupWithNavController

class DetailsFragment : DetailsFragmentBase(R.layout.fragment_details) {

    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    @JvmField var binding: AppDetailScreenBinding? = null
    /**
     * Created by initAppBarListener in onViewCreated and removed from the app bar in
     * onDestroyView.
     */
    internal var appBarOffsetListener: AppBarOffsetListener? = null
    /**
     * Reset to false at the start of each onViewCreated, before state collection for the new view
     * begins.
     */
    @JvmField var isInitialized = false
    val viewModel: DetailsViewModel by viewModels()

    /**
     * Built once on first use and kept across view recreation, since only the RecyclerView's
     * reference to it is dropped in onDestroyView. Being a Lazy, whether it exists can be checked
     * without building it.
     */
    @JvmField val adapterLazy = lazy {
        // One bundle from the view model's saved state, stored under ADAPTER_SAVED_KEY, is shared
        // by every holder registered with it.
        val bundle = viewModel.savedStateHandle.getOrCreateSavedBundle(ADAPTER_SAVED_KEY)
        DelegateListAdapter(
            ViewHolderFactoryBuilder().apply {
                registerTitleAppInfoViewHolder()
                registerAppInfoViewHolder(viewModel::onAgeClick)
                registerDividerViewHolder()
                // A collapse toggle reports the first visible row along with the item's position,
                // id and new state. The row is null when no view or no linear layout manager is
                // attached.
                registerWhatsNewViewHolder(bundle) { collapsed, itemId, position ->
                    viewModel.handleItemState(
                        getFirstVisiblePosition(),
                        position,
                        collapsed,
                        itemId
                    )
                }
                // A screenshot click becomes a ShowScreenshots navigation action carrying the
                // whole list and the clicked entry.
                registerScreenshotsCollectionViewHolder(
                    bundle,
                    R.dimen.margin_s,
                    false
                ) { _, screenshots, clicked ->
                    viewModel.onScreenshotClick(
                        NavigationAction.ShowScreenshots(
                            ScreenshotsFragmentArguments(screenshots, clicked)
                        )
                    )
                }
                registerHeaderViewHolder()
                registerExpandableViewHolder(bundle) { collapsed, itemId, position ->
                    viewModel.handleItemState(
                        getFirstVisiblePosition(),
                        position,
                        collapsed,
                        itemId
                    )
                }
                registerDropDownCollectionViewHolder(
                    bundle,
                    viewModel::onInfoClick,
                    viewModel::onExpandClicked,
                    viewModel::onRightIconClick
                )
                registerTagsCollectionViewHolder(bundle, viewModel::onTagClicked)
                registerInfoCollectionViewHolder(viewModel::onInfoClick)
                registerAppViewHolder(
                    viewModel::onShowAplusPromoClicked,
                    viewModel::onShowLoginClick,
                    viewModel::onAppItemClick,
                    ScreenName.AppDetails
                )
                // Runs when the adapter is first built, not at fragment creation. It throws if the
                // fragment was given no arguments.
                val arguments = requireArguments()
                // Item clicks in a horizontal collection are converted to app info, so they reach
                // the same onAppItemClick as single app rows.
                with(AppsCollectionHorizontalViewHolder) { registerAppsCollectionHorizontalViewHolder(
                    ScreenName.AppDetails,
                    arguments,
                    { app, _ ->
                        viewModel.onAppItemClick(app.toAppInfo())
                    },
                    viewModel::onShowLoginClick,
                    viewModel::onSeeAllClick,
                    viewModel::onShowAplusPromoClicked
                ) }
                registerCouponsHorizontalPageViewHolder(
                    bundle,
                    viewModel::onBuyCouponClicked,
                    viewModel::onCouponClicked,
                    viewModel::onCatalogCouponClicked
                )
                registerShimmerViewHolder()
                registerCompatibleViewHolder(bundle)
                registerAPlusSmallBanner(viewModel::onAPlusAvailableBannerClick)
            }.build()
        )
    }

    /**
     * The first read, in onViewCreated, is what builds the adapter.
     */
    private val adapter by adapterLazy

    /**
     * The theme's primary background colour, or -1 when the fragment is not attached to a context.
     */
    val backgroundColor: Int
        get() = context?.let { getThemeAttributeValue(R.attr.colorBackgroundPrimary, it) }
            ?: -1


    /**
     * The adapter outlives the view, so it is detached here to stop it holding the destroyed
     * RecyclerView. The offset listener is removed before binding is cleared, because afterwards
     * nothing can reach the app bar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        binding?.recyclerView?.adapter = null
        binding?.appBar?.removeOnOffsetChangedListener(appBarOffsetListener)
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        isInitialized = false

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        // Each lookup throws with the missing id's resource name, so a layout lacking any of these
        // views fails here. The cast to CoordinatorLayout below likewise fails if the root view is
        // anything else.
        val ablAppBar = requireChild<AppBarLayout>(R.id.ablAppBar)
        val btnDownload = requireChild<AppDownloadButton>(R.id.btnDownload)
        val ctlToolbar = requireChild<CustomCollapsingToolbarLayout>(R.id.ctlToolbar)
        val ivBanner = requireChild<ImageView>(R.id.ivBanner)
        val lBottomBar = requireChild<FrameLayout>(R.id.lBottomBar)
        val rvContent = requireChild<RecyclerView>(R.id.rvContent)
        val tbToolbar = requireChild<MaterialToolbar>(R.id.tbToolbar)
        val vOverlay = requireChild<ImageView>(R.id.vOverlay)
        val wvError = requireChild<WarningView>(R.id.wvError)
        binding = AppDetailScreenBinding(
            view as CoordinatorLayout,
            ablAppBar,
            btnDownload,
            ctlToolbar,
            ivBanner,
            lBottomBar,
            rvContent,
            tbToolbar,
            vOverlay,
            wvError
        )
        rvContent.itemAnimator = null
        // Reads the lazy adapter, building it on the first view. Later views reuse the same
        // instance.
        binding?.recyclerView?.adapter = this@DetailsFragment.adapter
        binding?.toolbar?.let { toolbar ->
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
            // AppBarConfiguration built from the graph treats only the graph's start destination
            // as top-level.
            val navController = findNavController()
            toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
            binding?.appBar?.let { appBar ->
                val startColor = androidx.core.content.ContextCompat.getColor(toolbar.context, R.color.greyscale_000)
                val endColor = getThemeAttributeValue(R.attr.colorIconPrimary, toolbar.context)
                // As the app bar collapses, the toolbar tint is interpolated by ArgbEvaluator from
                // greyscale_000 to the theme's primary icon colour.
                appBar.addOnOffsetChangedListener(
                    ToolbarColorChanger(ArgbEvaluator(), startColor, endColor, toolbar)
                )
            }
        }
        binding?.contentFrame?.addOnLayoutChangeListener(
            BottomPaddingListener(this)
        )
        collectViewState()
        // Must run before the listener is added to the app bar below, otherwise a null listener
        // would be passed.
        initAppBarListener()
        initRefreshClickListener()
        initDownloadButton()
        binding?.appBar?.addOnOffsetChangedListener(appBarOffsetListener)
        binding?.toolbar?.setOnMenuItemClickListener(ShareMenuClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so it is set up once per fragment
        // instance and not again for each new view.
        observeScreenWake(context) {
            viewModel.onShow()
        }
    }

    private fun collectViewState() {
        // State is rendered by DetailsStateCollector and one-off events by EffectCollector; both
        // receive this fragment and act on it.
        viewModel.state.repeatWhenResumed(DetailsStateCollector<Any>(this))
        viewModel.eventFlow.repeatWhenResumed(EffectCollector(this))
    }

    private fun initAppBarListener() {
        appBarOffsetListener = AppBarOffsetListener(this)
    }

    private fun initRefreshClickListener() {
        // A refresh tap on the error view asks the view model to load the details again.
        binding?.warningView?.setOnRefreshClickListener {
            viewModel.reloadDetails()
        }
    }

    private fun initDownloadButton() {
        // The button's login and A+ promo actions go to the same view model handlers as the
        // matching list rows.
        binding?.downloadButton?.apply {
            screenName = ScreenName.AppDetails
            showLoginDialogCallback = this@DetailsFragment.viewModel::onShowLoginClick
            showAPlusPromoPageCallback = this@DetailsFragment.viewModel::onShowAplusPromoClicked
        }
    }

    /**
     * Null without a view or a LinearLayoutManager. On an empty list it is
     * RecyclerView.NO_POSITION (-1).
     */
    private fun getFirstVisiblePosition(): Int? =
        (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

    fun showDeeplinkError() {
        // Nothing is shown when there is no view or createOrNull returns null.
        view?.let { MsgBar.createOrNull(it) }
            ?.apply {
                messageView.setText(R.string.common_failed_generate_deeplink)
                show()
            }
    }

    /**
     * Exactly one of the two items is visible. With true only mShareWaiting shows; with false only
     * mShare shows. Without a view this does nothing.
     */
    fun updateShareMenu(isShared: Boolean) {
        binding?.toolbar?.menu?.findItem(R.id.mShare)?.isVisible = !isShared
        binding?.toolbar?.menu?.findItem(R.id.mShareWaiting)?.isVisible = isShared
    }

    companion object {
        /**
         * Key under which the adapter's shared bundle is kept in the view model's saved state.
         */
        private const val ADAPTER_SAVED_KEY = "ru.jalnotro.main.feature.details.presentation.RECYCLER"
    }

}
