/*
 * Binds one MyAppsInfoItem into a row: icon, title, subtitle, changelog summary, version line, and
 * either the download or the coupon button. Whether the summary is expanded is kept in a per-item
 * bundle inside the shared savedInstanceState, so it survives recycling and is read back on each
 * bind. If the item has a notification whose showTillMs is still in the future, the subtitle shows
 * that notification. A PriceUpdateRunnable is then posted to put the regular subtitle back once
 * that time passes; otherwise updatePrice runs at once. Row clicks, long clicks and
 * download-button clicks hand the bound item to the constructor callbacks.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.ItemMyAppsInfoBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.filters.DateFormatter
import app.myapps.AppSubtitle
import app.myapps.MyAppsInfo
import app.util.isTrueValue
import ru.jalnotro.R
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.getOrCreateBundle
import android.view.View
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.loadImage

class MyAppsInfoViewHolder(val binding: ItemMyAppsInfoBinding, val savedInstanceState: Bundle, val onLongClickListener: (MyAppsInfo) -> Boolean, val onClickListener: (MyAppsInfo) -> Unit, val onButtonClick: (MyAppsInfo) -> Unit): DelegateViewHolder(binding.root) {

    /**
     * A per-item bundle inside savedInstanceState, keyed by getKey(). It is replaced on every
     * bind, so reading it before the first bind throws.
     */
    lateinit var itemState: Bundle
    /**
     * Mirrors the IS_EXPANDED flag in itemState. The toggle updates both, so a later bind of the
     * same item restores the same state.
     */
    var expanded = false
    /**
     * The last posted subtitle swap, kept so the next bind can cancel it.
     */
    var pendingRunnable: PriceUpdateRunnable? = null

    init {
        val clickListener = View.OnClickListener { expanded = !expanded; itemState.putBoolean("IS_EXPANDED", expanded); updateSummaryVisibility() }
        binding.vExpandCollapse.setOnClickListener(clickListener)
        binding.btnDownload.apply {
            showDownloadProgress = false
            screenName = ScreenName.MyApps
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is MyAppsInfoItem) {
            itemState = savedInstanceState.getOrCreateBundle(item.getKey())
            expanded = itemState.getBoolean("IS_EXPANDED").isTrueValue()
            val infoItem = item.infoItem
            binding.apply {
                icLogo.loadImage(infoItem.appInfo.iconUrl)

                tvAppTitle.text = infoItem.appInfo.name

                // Cancels the swap posted for the previous item; without this it would later
                // overwrite this item's subtitle with the old item's text.
                pendingRunnable?.let { tvSubtitle.removeCallbacks(it) }
                // Example: a showTillMs 5000 ms after now posts the runnable with a 5000 ms delay.
                // An expired or absent notification yields null.
                val subtitleRunnable = infoItem.notification?.takeIf { it.showTillMs > System.currentTimeMillis() }?.let { notification ->
                    tvSubtitle.setText(notification.textRes)
                    tvSubtitle.setTextAppearance(notification.styleRes)
                    tvSubtitle.setTextColor(getThemeAttributeValue(notification.colorAttr, context))
                    PriceUpdateRunnable(this@MyAppsInfoViewHolder, infoItem).also {
                        tvSubtitle.postDelayed(it, notification.showTillMs - System.currentTimeMillis())
                        pendingRunnable = it
                    }
                }
                if (subtitleRunnable == null) {
                    updatePrice(infoItem.subtitle)
                }

                val versionInfo = infoItem.appInfo.versionInfo
                tvSummary.text = versionInfo?.changeLog
                // Exactly one of btnDownload and btnCoupon is visible: download when versionInfo
                // exists, coupon when it is null.
                btnDownload.apply {
                    isVisible = versionInfo != null
                    appInfo = infoItem.appInfo
                    filter = infoItem.filter
                }
                if (versionInfo != null) {
                    tvVersionInfo.text = context.getString(R.string.common_update_version, versionInfo.versionName, DateFormatter.format(versionInfo.updatedAt))
                }
                btnCoupon.isVisible = versionInfo == null
            }
            binding.root.setOnLongClickListener(InfoItemLongClickListener(this, infoItem))
            binding.root.setOnClickListener { onClickListener.invoke(infoItem) }
            binding.btnDownload.onButtonClick = {
                onButtonClick(infoItem)
            }
            updateSummaryVisibility()
        }
    }

    fun updatePrice(subtitle: AppSubtitle) {
        binding.tvSubtitle.apply {
            text = subtitle.resolveText(this@MyAppsInfoViewHolder.context)
            setTextAppearance(subtitle.textAppearance)
            setTextColor(getThemeAttributeValue(subtitle.textColor, this@MyAppsInfoViewHolder.context))
        }
    }

    fun updateSummaryVisibility() {
        binding.apply {
            // Collapsed shows at most two summary lines and hides the version line; expanded
            // removes the limit and shows it.
            tvSummary.maxLines = if (expanded) Int.MAX_VALUE else 2
            tvSummaryExpand.isVisible = !expanded
            tvSummaryCollapse.isVisible = expanded
            tvVersionInfo.isVisible = expanded
        }
    }
}
