/*
 * Hosts a nested list of screenshots inside an outer adapter row. The constructor builds an inner
 * adapter whose screenshot clicks report the current source id, the full list and the clicked
 * item. Bind swaps in the new item's screenshots, sizes the list height, restores the saved scroll
 * position and sets the margins. The scroll position is kept per item in a bundle taken from
 * savedInstanceState by the item's key. It is written whenever scrolling stops and read back the
 * next time an item with that key is bound.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPanelBinding
import app.ui.LinearSpacingDecoration
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.collection.CornerSpec
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.views.utils.extensions.getScreenWidth

class ScreenshotsCollectionViewHolder(
    binding: RecyclerPanelBinding,
    val onScreenshotClick: (String, List<MediaMetadata>, MediaMetadata) -> Unit,
    val savedInstanceState: Bundle,
    spacingDimenRes: Int,
    verticalItemDivider: Boolean,
) : DelegateViewHolder(binding.root) {

    val binding: RecyclerPanelBinding = binding

    val adapter: DelegateListAdapter

    /**
     * These fields hold the bound item's data, so the click lambda built once in init reads the
     * current item and not the one present at construction.
     */
    var sourceId: String? = null
    var screenshots: List<MediaMetadata>? = null
    var scrollStateBundle: Bundle? = null

    init {
        val builder = ViewHolderFactoryBuilder()
        with(ScreenshotViewHolder.Default) {
            // Clicks arriving before the first bind are ignored, because screenshots is still
            // null.
            builder.registerScreenshotViewHolder { mediaMetadata ->
                screenshots?.let { onScreenshotClick(sourceId ?: "", it, mediaMetadata) }
            }
        }

        adapter = DelegateListAdapter(builder.build())

        val screenshotsList = binding.firstList

        (screenshotsList.layoutManager as? LinearLayoutManager)?.apply {
            initialPrefetchItemCount = 10
        }
        screenshotsList.itemAnimator = null
        screenshotsList.adapter = adapter
        screenshotsList.addItemDecoration(
            LinearSpacingDecoration(
                spacing = context.resources.getDimensionPixelSize(spacingDimenRes),
                includeEdge = verticalItemDivider
            )
        )
        // With nested scrolling off, this inner list does not hand scroll gestures to an enclosing
        // scrolling parent.
        screenshotsList.isNestedScrollingEnabled = false

        screenshotsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Saving only on idle records where a scroll settled. Because the bundle is the
                // current item's, one item's position is not stored under another item's key.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                scrollStateBundle?.putInt(
                    "SCROLL_POSITION",
                    (binding.firstList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition().intOrZero()
                )
            }
        })
    }

    override fun bind(item: AdapterItem, selectionPayload: List<Any>?) {
        (item as? ScreenshotsCollectionItem)?.let { screenshotsItem ->
            sourceId = screenshotsItem.screenshotsItemId
            scrollStateBundle = savedInstanceState.getOrCreateBundle(screenshotsItem.getKey())
            val sourceScreenshots = screenshotsItem.screenshots
            screenshots = sourceScreenshots
            val screenshotSize = screenshotsItem.screenshotSize
            binding.firstList.apply {
                layoutParams?.let {
                    // The list height is fixed from the screen width and the first screenshot's aspect ratio
                    it.height =
                        screenshotsCollectionItemHeight(
                            screenshots = sourceScreenshots,
                            screenshotSize = screenshotSize
                        )
                }
            }
            adapter.submitList(sourceScreenshots.map {
                ScreenshotItem(
                    it,
                    screenshotSize.cornerRadius
                )
            })
            (binding.firstList.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                scrollStateBundle?.getInt(
                    "SCROLL_POSITION"
                ).intOrZero()
            )
            // A margin resource id of 0 means no margin, so it is not looked up as a dimension;
            // marginStart and marginEnd become the list's top and bottom margins.
            screenshotsItem.margins.let {
                val marginTop =
                    if (it.marginStart == 0) 0
                    else context.resources.getDimensionPixelSize(it.marginStart)
                val marginBottom =
                    if (it.marginEnd == 0) 0
                    else context.resources.getDimensionPixelSize(it.marginEnd)
                (binding.firstList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = marginTop
                    bottomMargin = marginBottom
                }
            }
        }
    }

    /**
     * Derives the list height from the screen width, the first screenshot's aspect ratio and how
     * many screenshots fit across.
     */
    private fun screenshotsCollectionItemHeight(
        screenshots: List<MediaMetadata>,
        screenshotSize: CornerSpec,
    ): Int {
        val screenWidth = context.getScreenWidth()
        // With no screenshots the ratio defaults to 2, which falls in the landscape branch below.
        val firstScreenshotAspectRatio = screenshots.firstOrNull()?.let {
            it.width / it.height.toFloat()
        } ?: 2f
        // Portrait screenshots (ratio below 1) take the count from strokeWidth, all others from
        // elevation.
        val screenshotsOnScreenCount =
            if (firstScreenshotAspectRatio < 1) screenshotSize.strokeWidth.toFloat()
            else screenshotSize.elevation.toFloat()

        // Subtracts two margin_l edges and (count − 1) margin_s gaps from the width, splits the
        // rest among count screenshots, then divides by the ratio. For example, a 1080 px screen
        // with margin_l 48, margin_s 24, count 2 and ratio 0.5 gives (1080 − 96 − 24) / 2 / 0.5 =
        // 960.
        return ((screenWidth - context.resources.getDimensionPixelSize(R.dimen.margin_l) * 2 - context.resources.getDimensionPixelSize(
            R.dimen.margin_s
        ) * (screenshotsOnScreenCount - 1)) /
                screenshotsOnScreenCount /
                firstScreenshotAspectRatio).toInt()
    }

}
