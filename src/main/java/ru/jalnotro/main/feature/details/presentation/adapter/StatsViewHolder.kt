/*
 * Binds an AppInfoItem into a stats row with three sections: downloads, APK size and age rating.
 * The downloads and age sections, with their delimiters, are hidden when their value is null. The
 * size section is always filled from toSizeParts. A click on the age section hands the AgeRating
 * to onAgeClick.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import androidx.core.view.isVisible
import app.binding.AdapterAppInfoBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.display.model.DisplayValue
import app.ratings.AgeRating
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.toSizeParts

class StatsViewHolder(
    private val binding: AdapterAppInfoBinding,
    val onAgeClick: (AgeRating) -> Unit
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? AppInfoItem)?.also {
            // The context may be null here; the download branch then falls back to the raw number
            // without a suffix.
            val context = this.context
            val downloadCount = it.downloadCount
            // Large counts are shortened to thousands or millions with a localized suffix
            val downloads = when {
                downloadCount == null -> null
                context == null -> DisplayValue(downloadCount.toString())
                downloadCount < 1000 -> DisplayValue(downloadCount.toString())
                // Integer division truncates, so 45678 shows as 45 with the thousand suffix and
                // 2500000 shows as 2 with the millions suffix.
                downloadCount < 1000000 -> DisplayValue(
                    (downloadCount / 1000).toString(),
                    context.getString(R.string.value_thousand)
                )
                else -> DisplayValue(
                    (downloadCount / 1000 / 1000).toString(),
                    context.getString(R.string.value_millions)
                )
            }

            binding.sDownloads.isVisible = it.downloadCount != null
            // A null count is passed as 0 when the plural form is chosen.
            binding.tvDownloads.text = itemView.context.resources.getQuantityString(R.plurals.text_downloads, it.downloadCount ?: 0)
            binding.tvDownloadCount.isVisible = it.downloadCount != null
            // The suffix label shows only when a suffix was chosen, which means a count of 1000 or
            // more with a context present.
            binding.tvDownloadCountTitle.isVisible = it.downloadCount != null && !downloads?.title.isNullOrBlank()
            binding.vDelimiter1.isVisible = it.downloadCount != null

            binding.tvDownloadCount.text = downloads?.value
            binding.tvDownloadCountTitle.text = downloads?.title

            val sizeParts = it.apkSize.toSizeParts(context)
            binding.tvSize.text = sizeParts.value
            binding.tvSizeCountTitle.text = sizeParts.title
            // The size suffix label is hidden when toSizeParts gives a blank title.
            binding.tvSizeCountTitle.isVisible = sizeParts.title.isNotBlank()

            val age = it.ageInfo
            binding.vDelimiter2.isVisible = age != null
            binding.sAge.isVisible = age != null
            binding.tvAge.isVisible = age != null
            binding.ivAge.isVisible = age != null
            if (age != null) {
                binding.sAgeClick.setOnClickListener { onAgeClick(age) }
                binding.ivAge.setImageResource(age.iconRes)
                binding.ivAge.setColorFilter(getThemeAttributeValue(age.colorAttr, context))
            }
        }
    }
}
