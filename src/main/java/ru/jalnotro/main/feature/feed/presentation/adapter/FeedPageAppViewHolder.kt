/*
 * Renders one feed page that promotes an app. The page shows a title, an optional promo title, an
 * optional description, a category, the app icon, a horizontal strip of screenshots and either a
 * download button or a coupon button. The screenshot strip is sized from the first screenshot's
 * aspect ratio. Its first visible position is written into a per-item Bundle taken from the shared
 * savedInstanceState by item key, and is read back on the next bind, so the strip's position is
 * restored when a holder is rebound. Default registers a factory that inflates the layout, finds
 * each child view by id and throws if one is missing. Taps on the card or on any screenshot call
 * onFeedPageClick.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.binding.FeedPageAppBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.catalog.order.FeedItem
import app.image.transform.MaskTransformation
import app.mapper2.AppInfoMapper
import app.ui.LinearSpacingDecoration
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.main.common.presentation.adapter.ScreenshotItem
import ru.jalnotro.main.common.presentation.adapter.ScreenshotViewHolder.Default.registerScreenshotViewHolder
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton
import ru.jalnotro.views.utils.extensions.getScreenWidth

/**
 * screenName and the two callbacks are only handed to the download button once, in init.
 * onFeedPageClick is internal so that FeedPageAppClickListener can reach it through this holder.
 */
class FeedPageAppViewHolder(
    private val binding: FeedPageAppBinding,
    screenName: ScreenName,
    private val savedInstanceState: Bundle,
    internal val onFeedPageClick: (FeedItem) -> Unit,
    onShowLogin: (PostLoginAction) -> Unit,
    onShowAPlusPromoPage: () -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Holds the screenshots. It is built once per holder and given a new list on each bind that
     * has screenshots.
     */
    private val adapter: DelegateListAdapter
    /**
     * The bundle for the item currently bound, looked up by item key in bind. It stays null until
     * the first bind, so a scroll that settles before then records nothing.
     */
    private var scrollState: Bundle? = null
    /**
     * Set on every bind. The screenshot click handler reads it when the tap happens, not when the
     * handler is created, so a recycled holder reports the item it now shows.
     */
    private var currentApp: FeedItem.App? = null

    init {
        val factory = ViewHolderFactoryBuilder()
            .apply {
                // If no app has been bound yet, a screenshot tap does nothing.
                registerScreenshotViewHolder { currentApp?.let(onFeedPageClick) }
            }
            .build()
        adapter = DelegateListAdapter(factory)

        binding.rcScreenshots.apply {
            adapter = this@FeedPageAppViewHolder.adapter
            addItemDecoration(
                LinearSpacingDecoration(
                    spacing = this@FeedPageAppViewHolder.context.resources.getDimensionPixelSize(R.dimen.padding_s),
                )
            )
            // The strip does not dispatch nested-scroll events to an enclosing nested-scrolling
            // parent.
            ViewCompat.setNestedScrollingEnabled(this, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The position is recorded only once scrolling settles, not on every scroll
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = binding.rcScreenshots.layoutManager as? LinearLayoutManager
                        // This writes into whichever bundle scrollState holds when the scroll
                        // stops, which is the bundle of the item bound at that moment.
                        this@FeedPageAppViewHolder.scrollState?.putInt(SCROLL_POSITION, manager?.findFirstVisibleItemPosition().intOrZero())
                    }
                }
            })
        }

        // These settings do not depend on the item, so they are applied once per holder rather
        // than on every bind.
        binding.btnDownload.apply {
            this.screenName = screenName
            this.showLoginDialogCallback = onShowLogin
            this.showAPlusPromoPageCallback = onShowAPlusPromoPage
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // The bundle is fetched before the type check, so this runs even for items that then
        // return early.
        scrollState = savedInstanceState.getOrCreateBundle(item.getKey())
        // For any other item type, bind stops here and the views keep whatever they showed before.
        val data = (item as? FeedPageAppItem)?.page ?: return
        currentApp = data

        with(binding) {
            // A null or empty description hides the view. The text is still assigned either way.
            tvDescription.isGone = data.description.isNullOrEmpty()
            tvDescription.text = data.description

            tvTitle.text = data.title

            tvPromoTitle.isGone = data.promoTitle.isNullOrEmpty()
            tvPromoTitle.text = data.promoTitle

            tvCategory.text = data.category

            // A new listener is created on each bind, capturing this page's data.
            cvCard.setOnClickListener(FeedPageAppClickListener(this@FeedPageAppViewHolder, data))
            with(data.application) {
                tvAppTitle.text = name

                // The same drawable is used while loading and on failure. The icon is
                // centre-cropped first, then masked.
                Glide.with(icLogo)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_appicon_placeholder)
                    .error(R.drawable.ic_appicon_placeholder)
                    .transform(CenterCrop(), MaskTransformation())
                    .into(icLogo)
            }

            val screenshots = data.screenshots
            rcScreenshots.isGone = screenshots.isNullOrEmpty()

            // The scroll position is restored after the new list is submitted. Bundle.getInt
            // returns 0 for a missing key, so a fresh item starts at the first screenshot.
            if (!screenshots.isNullOrEmpty()) {
                // Every screenshot gets the strip height worked out from the first screenshot's
                // ratio. For example: a 1080 px screen, 48 px of card space, 32 px of strip space
                // and an 8 px gap with a 0.5 ratio give 3 spans. That makes cardWidth 1032 and
                // rcWidth 1032-32-16=984. Integer division gives spanWidth 328, so the height is
                // 656.
                rcScreenshots.layoutParams?.let { params ->
                    val firstRatio = screenshots.first().let { it.width.toFloat() / it.height }
                    // Portrait screenshots fit three per screen, landscape ones two
                    val spanCount = if (firstRatio < 1) {
                        3
                    } else {
                        2
                    }
                    val cardWidth = context.getScreenWidth() - cvCard.appHorSpace
                    val rcWidth = cardWidth - rcScreenshots.appHorSpace -
                            (spanCount - 1) * context.resources.getDimensionPixelSize(R.dimen.padding_s)
                    val spanWidth = rcWidth / spanCount
                    params.height = (spanWidth / firstRatio).toInt()
                    val content = screenshots.map { ScreenshotItem(it, R.dimen.radius_s) }
                    adapter.submitList(content)
                }
                (rcScreenshots.layoutManager as? LinearLayoutManager)
                    ?.scrollToPosition(scrollState?.getInt(SCROLL_POSITION).intOrZero())
            }
            with(data.application) {
                val publishedVersion = publishedVersion
                // A published version selects the download button. Without one, only the coupon
                // button shows.
                btnDownload.isVisible = publishedVersion != null
                btnCoupon.isVisible = publishedVersion == null
                if (publishedVersion != null) {
                    // appInfo and filter are assigned only when a published version exists.
                    // Otherwise the button keeps its earlier values, but it is hidden.
                    btnDownload.appInfo = AppInfoMapper.toAppInfo(this)
                    btnDownload.filter = data.filter
                }
            }
        }
    }

    object Default {
        fun ViewHolderFactoryBuilder.registerFeedPageAppViewHolder(
            screenName: ScreenName.Feed,
            savedInstanceState: Bundle,
            onFeedPageClick: (FeedItem) -> Unit,
            onShowLogin: (PostLoginAction) -> Unit,
            onShowAPlusPromoPage: () -> Unit,
        ) {
            // Creates this holder for the view type R.id.adapter_id_page_app. The same
            // savedInstanceState and callbacks are shared by every holder this factory creates.
            register(R.id.adapter_id_page_app) { parent, layoutInflater ->
                val view = layoutInflater.inflate(R.layout.adapter_item_feed_page_app, parent, false)
                // Remembers the id of the child view that was looked up last, for the error message
                var missingId = R.id.btnCoupon
                // The lookup block returns null at the first child it cannot find. Because
                // missingId is updated before each lookup, the exception that follows names
                // exactly that id.
                val binding = run bind@{
                    val btnCoupon = ViewBindings.findChildViewById(view, R.id.btnCoupon) as MaterialButton?
                        ?: return@bind null
                    missingId = R.id.btnDownload
                    val btnDownload = ViewBindings.findChildViewById(view, R.id.btnDownload) as AppDownloadButton?
                        ?: return@bind null
                    // The root must be a MaterialCardView. A different root fails with a cast
                    // exception here rather than with the missing-view message.
                    val cvCard = view as MaterialCardView
                    missingId = R.id.downloadBarrier
                    // The barrier is only checked for presence. It is not passed into the binding.
                    ViewBindings.findChildViewById(view, R.id.downloadBarrier) as Barrier? ?: return@bind null
                    missingId = R.id.icLogo
                    val icLogo = ViewBindings.findChildViewById(view, R.id.icLogo) as ImageView?
                        ?: return@bind null
                    missingId = R.id.rcScreenshots
                    val rcScreenshots = ViewBindings.findChildViewById(view, R.id.rcScreenshots) as RecyclerView?
                        ?: return@bind null
                    missingId = R.id.tvAppTitle
                    val tvAppTitle = ViewBindings.findChildViewById(view, R.id.tvAppTitle) as TextView?
                        ?: return@bind null
                    missingId = R.id.tvCategory
                    val tvCategory = ViewBindings.findChildViewById(view, R.id.tvCategory) as TextView?
                        ?: return@bind null
                    missingId = R.id.tvDescription
                    val tvDescription = ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView?
                        ?: return@bind null
                    missingId = R.id.tvPromoTitle
                    val tvPromoTitle = ViewBindings.findChildViewById(view, R.id.tvPromoTitle) as TextView?
                        ?: return@bind null
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                        ?: return@bind null
                    // The card view is passed twice: once as the binding's root and once as the
                    // cvCard field.
                    FeedPageAppBinding(
                        cvCard,
                        btnCoupon,
                        btnDownload,
                        cvCard,
                        icLogo,
                        rcScreenshots,
                        tvAppTitle,
                        tvCategory,
                        tvDescription,
                        tvPromoTitle,
                        tvTitle
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                // The binding only reaches this point when every required child view was found.
                FeedPageAppViewHolder(
                    binding,
                    screenName,
                    savedInstanceState,
                    onFeedPageClick,
                    onShowLogin,
                    onShowAPlusPromoPage
                )
            }
        }
    }

    companion object {
        /**
         * The key under which the strip's first visible position is stored in each item's bundle.
         */
        private const val SCROLL_POSITION = "SCROLL_POSITION"
        const val VIEW_TYPE = 0

        /**
         * The horizontal space a view takes beyond its content: left and right margins, or 0 when
         * the layout params carry no margins, plus left and right padding. For example, margins of
         * 16 and 16 with padding of 8 and 8 give 48.
         */
        @JvmStatic
        val ViewGroup.appHorSpace: Int
            get() = ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) +
                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) +
                    paddingLeft + paddingRight
    }
}
