/*
 * Shows a row's apps as a horizontal carousel of video items and plays only the item nearest the
 * carousel's center. bind turns the outer item's apps into inner items for a nested adapter.
 * Scroll events find the centered inner holder through findVisiblePosition and activate it after
 * half a second, deactivating the previous one. When an inner video finishes, the carousel
 * smooth-scrolls the next item to the center. Lifecycle pause and resume stop and restart
 * playback, while onRetry and onDismiss attach and detach the adapter and observer; the first
 * visible index is saved in a per-item bundle keyed by getKey().
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import databinding.AdapterItemFeedPageGameWaveCollectionBinding
import app.ui.LinearSpacingDecoration
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.SyncCallbacks
import app.callbacks3.ViewHolderFactoryBuilder
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.catalog.order.FeedItem
import app.ui.recycler.RecyclerViewHelper
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.views.utils.extensions.getDimenPixelSize
import ru.jalnotro.views.utils.extensions.getFirstVisiblePosition
import ru.jalnotro.views.utils.extensions.getScreenWidth

/**
 * savedInstanceState is passed to every inner holder too, and here it holds one child bundle per
 * outer item key.
 */
class FeedPageGameWaveAppsCollectionViewHolder(
    private val binding: AdapterItemFeedPageGameWaveCollectionBinding,
    private val savedInstanceState: Bundle,
    private val lifecycle: Lifecycle,
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    private val onVideoFullscreenClick: (FeedPageGameWaveAppsCollectionItem, FeedItem.GameWaveApp?) -> Unit
) : DelegateViewHolder(binding.root), SyncCallbacks {

    /**
     * Coroutines run on the main dispatcher because they touch holders and views; with
     * SupervisorJob a failing child does not cancel the scope, so later delayed activations can
     * still be launched.
     */
    private val scope: CoroutineScope = CoroutineScope(
        context = mainDispatcher + SupervisorJob()
    )

    private val snapHelper = RecyclerViewHelper(binding.rvFeedPagePromos)

    /**
     * Nested adapter for the inner video items; its callbacks close over this holder's state, so
     * they use whatever item was bound last.
     */
    private val feedAdapter: DelegateListAdapter = DelegateListAdapter(
        ViewHolderFactoryBuilder()
            .also {
                with(GameWaveVideoViewHolder.Default) {
                    // Inner fullscreen clicks are forwarded only after bind has set gameWaveItem;
                    // before that they are dropped.
                    it.registerFeedPageGameWaveVideoAppViewHolder(
                        savedInstanceState = savedInstanceState,
                        ioDispatcher = ioDispatcher,
                        mainDispatcher = mainDispatcher,
                        onVideoFullscreenClick = { gameWavePageItem ->
                            gameWaveItem?.let { outerItem ->
                                onVideoFullscreenClick(outerItem, gameWavePageItem)
                            }
                        },
                        onVideoFinished = {
                            val position = this@FeedPageGameWaveAppsCollectionViewHolder
                                .findVisiblePosition()
                                .inc()

                            val recyclerView = snapHelper.recyclerView
                            val lm = recyclerView.layoutManager
                            if (lm != null) {
                                // The target is the index after the centered one. If
                                // findVisiblePosition returns NO_POSITION (-1), inc gives 0, so
                                // the first item is used. If the target view is not laid out, for
                                // example past the last item, nothing scrolls.
                                val view = lm.findViewByPosition(position)
                                if (view != null) {
                                    // Distance between the center of the next item and the center of the list
                                    val snapDistance = IntArray(2)
                                    // Horizontal offset is the child's center minus the list's
                                    // center. Example: decorated start 700, width 600, start
                                    // padding 16 and total space 1000 give 1000 - 516 = 484 px to
                                    // scroll.
                                    snapDistance[0] = if (lm.canScrollHorizontally()) {
                                        val current = snapHelper.scrollListener
                                        // The cached OrientationHelper is rebuilt whenever it
                                        // belongs to another layout manager, because its
                                        // measurements are tied to one manager.
                                        if (current == null || current.layoutManager !== lm) {
                                            snapHelper.scrollListener = OrientationHelper.createHorizontalHelper(lm)
                                        }
                                        val helper = snapHelper.scrollListener
                                        if (helper == null) {
                                            0
                                        } else {
                                            val childCenter = helper.getDecoratedStart(view) +
                                                helper.getDecoratedMeasurement(view) / 2
                                            childCenter - (helper.startAfterPadding + helper.totalSpace / 2)
                                        }
                                    } else 0

                                    // Same center-to-center offset on the vertical axis; a manager
                                    // that only scrolls horizontally gives 0 here.
                                    snapDistance[1] = if (lm.canScrollVertically()) {
                                        val current = snapHelper.itemDecoration
                                        if (current == null || current.layoutManager !== lm) {
                                            snapHelper.itemDecoration = OrientationHelper.createVerticalHelper(lm)
                                        }
                                        val helper = snapHelper.itemDecoration
                                        if (helper == null) {
                                            0
                                        } else {
                                            val childCenter = helper.getDecoratedStart(view) +
                                                helper.getDecoratedMeasurement(view) / 2
                                            childCenter - (helper.startAfterPadding + helper.totalSpace / 2)
                                        }
                                    } else 0

                                    // The smooth scroll fires onScrolled, which then activates the
                                    // new centered holder after the usual delay.
                                    recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1])
                                }
                            }
                        }
                    )
                }
            }
            .build()
    )

    /**
     * Stays null until bind, so scroll positions reached before the first bind are not saved.
     */
    private var scrollState: Bundle? = null
    /**
     * Inner holder currently playing; it is kept across onPause so onResume can activate it again.
     */
    private var visibleHolder: Activatable? = null
    private var gameWaveItem: FeedPageGameWaveAppsCollectionItem? = null
    /**
     * Pending delayed activation; it is cancelled before each new one so that only the last
     * centered holder gets activated.
     */
    private var visibleHolderJob: Job? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = binding.rvFeedPagePromos.layoutManager
            if (lm is LinearLayoutManager) {
                val position = findVisiblePosition()
                // No centered item: stop playback and forget the holder.
                if (position == RecyclerView.NO_POSITION) {
                    visibleHolder?.deactivate()
                    visibleHolder = null
                    return
                }

                // holder is null when the view holder at that position is not Activatable or not
                // bound yet; the job still runs and then stores null.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? Activatable
                // If the same holder stays centered, nothing changes, so small scrolls do not
                // restart its delay.
                if (visibleHolder != holder) {
                    visibleHolder?.deactivate()
                    visibleHolder = null

                    visibleHolderJob?.cancel()
                    visibleHolderJob = scope.launch {
                        // During a fling each newly centered item cancels and relaunches the job,
                        // so only an item that stays centered for 500 ms starts playing.
                        delay(500L)
                        visibleHolder = holder
                        holder?.activate()
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The position is written only when scrolling stops, not on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollState?.putInt(
                    SCROLL_POSITION,
                    (binding.rvFeedPagePromos.layoutManager as? LinearLayoutManager)
                        ?.getFirstVisiblePosition()
                        .intOrZero()
                )
            }
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = owner.let {}

        // If onPause cancelled a pending activation, visibleHolder is still null, so a zero-delta
        // onScrolled runs the lookup again and schedules the centered holder.
        override fun onResume(owner: LifecycleOwner) {
            visibleHolder?.activate()
            if (visibleHolderJob?.isCancelled == true) {
                scrollListener.onScrolled(binding.rvFeedPagePromos, 0, 0)
            }
        }

        // Cancels the pending activation first, so a delayed job cannot start playback while
        // paused.
        override fun onPause(owner: LifecycleOwner) {
            visibleHolderJob?.cancel()
            visibleHolder?.deactivate()
        }

        override fun onStart(owner: LifecycleOwner) = owner.let {}

        override fun onStop(owner: LifecycleOwner) = owner.let {}

        override fun onDestroy(owner: LifecycleOwner) = owner.let {}
    }

    init {
        // Items keep a 360:240 ratio to the screen width
        val itemHeight = context.getScreenWidth() * 240 / 360
        val recyclerView = binding.rvFeedPagePromos
        recyclerView.layoutParams.height = recyclerView.paddingTop + itemHeight + recyclerView.paddingBottom
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // Prefetches up to ten inner items when this list is nested in another list's layout.
            it.initialPrefetchItemCount = 10
            it.isItemPrefetchEnabled = true
        }
        recyclerView.addItemDecoration(
            LinearSpacingDecoration(getDimenPixelSize(R.dimen.margin_sm, recyclerView.context))
        )
        recyclerView.addOnScrollListener(scrollListener)
        // Keeps this inner list out of nested scrolling with the outer feed.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
    }

    /**
     * Detaching the adapter lets the inner holders be recycled, and removing the observer stops
     * lifecycle-driven activation; the coroutine scope itself stays alive.
     */
    override fun onDismiss() {
        visibleHolderJob?.cancel()
        binding.rvFeedPagePromos.adapter = null
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Adding the observer to a lifecycle that is already resumed delivers onResume right away,
     * which restarts playback. The saved index is restored before that.
     */
    override fun onRetry() {
        binding.rvFeedPagePromos.adapter = feedAdapter
        binding.rvFeedPagePromos.layoutManager?.scrollToPosition(scrollState?.getInt(SCROLL_POSITION).intOrZero())
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? FeedPageGameWaveAppsCollectionItem)?.run {
            gameWaveItem = this
            // Each outer item gets its own bundle, so rebinding a different item restores its own
            // scroll position.
            scrollState = savedInstanceState.getOrCreateBundle(getKey())

            // The snap callback runs only after the new list has been committed to the inner
            // adapter.
            feedAdapter.submitList(
                apps.map { app ->
                    GameWaveVideoItem(app)
                }
            ) { snapHelper.snapToView(0, 0) }

            // Watching all opens the fullscreen player on the wave's first video.
            binding.tvWatchAll.setOnClickListener { onVideoFullscreenClick(this, null) }
        }
    }

    /**
     * Returns the inner adapter position that should count as centered, or NO_POSITION when the
     * list has no linear layout manager or no laid-out child.
     */
    private fun findVisiblePosition(): Int {
        val layoutManager = binding.rvFeedPagePromos.layoutManager as? LinearLayoutManager
            ?: return RecyclerView.NO_POSITION
        var position = layoutManager.findLastCompletelyVisibleItemPosition()

        // Position of the child whose center is closest to the center of the list
        val snapLayoutManager = snapHelper.recyclerView.layoutManager
        val snapPosition = if (snapLayoutManager != null) {
            val helper = if (snapLayoutManager.canScrollHorizontally()) {
                val current = snapHelper.scrollListener
                if (current == null || current.layoutManager !== snapLayoutManager) {
                    snapHelper.scrollListener = OrientationHelper.createHorizontalHelper(snapLayoutManager)
                }
                snapHelper.scrollListener
            } else {
                val current = snapHelper.itemDecoration
                if (current == null || current.layoutManager !== snapLayoutManager) {
                    snapHelper.itemDecoration = OrientationHelper.createVerticalHelper(snapLayoutManager)
                }
                snapHelper.itemDecoration
            }
            if (helper != null) {
                var closestChild: View? = null
                val childCount = snapLayoutManager.childCount
                if (childCount != 0) {
                    // Example: start padding 16 and total space 1000 put the center at 516 px.
                    val center = helper.startAfterPadding + helper.totalSpace / 2
                    var absClosest = Int.MAX_VALUE
                    for (index in 0 until childCount) {
                        val child = snapLayoutManager.getChildAt(index)
                        val absDistance = abs(
                            helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center
                        )
                        // A strict comparison keeps the earlier child on a tie, so equal distances
                        // resolve toward the lower index in layout order.
                        if (absDistance < absClosest) {
                            closestChild = child
                            absClosest = absDistance
                        }
                    }
                }
                if (closestChild != null) {
                    snapLayoutManager.getPosition(closestChild)
                } else {
                    RecyclerView.NO_POSITION
                }
            } else {
                RecyclerView.NO_POSITION
            }
        } else {
            RecyclerView.NO_POSITION
        }

        // When the first item is fully shown it is used. The center-closest child is used unless the last fully
        // shown item is already the last one, in which case that index is kept.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            position = 0
        } else if (position != feedAdapter.itemCount - 1) {
            position = snapPosition
        }
        return position
    }

    companion object {

        /**
         * Bundle key for the first visible index inside each item's bundle.
         */
        private const val SCROLL_POSITION = "SCROLL_POSITION"

        /**
         * Registers this holder with a factory builder; every holder it creates shares the same
         * saved-state bundle, lifecycle and dispatchers.
         */
        fun ViewHolderFactoryBuilder.registerFeedPageGameWaveAppsCollectionViewHolder(
            savedInstanceState: Bundle,
            lifecycle: Lifecycle,
            ioDispatcher: CoroutineDispatcher,
            mainDispatcher: CoroutineDispatcher,
            onVideoFullscreenClick: (FeedPageGameWaveAppsCollectionItem, FeedItem.GameWaveApp?) -> Unit
        ) {
            // Binding is inflated with attachToParent false, so the parent RecyclerView adds the
            // view itself.
            register(R.id.adapter_id_page_game_wave_apps_collection) { parent: ViewGroup, inflater: LayoutInflater ->
                FeedPageGameWaveAppsCollectionViewHolder(
                    binding = AdapterItemFeedPageGameWaveCollectionBinding.inflate(
                        inflater, parent, false
                    ),
                    savedInstanceState = savedInstanceState,
                    lifecycle = lifecycle,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    onVideoFullscreenClick = onVideoFullscreenClick
                )
            }
        }
    }
}
