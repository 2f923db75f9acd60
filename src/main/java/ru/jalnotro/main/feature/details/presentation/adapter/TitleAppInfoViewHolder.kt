/*
 * Binds an app's title, promo subtitle and icon, and picks a smaller title style for long titles.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.binding.ImageTextItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.loadImage

internal class TitleAppInfoViewHolder(
    val binding: ImageTextItemBinding
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val infoItem = (item as? TitleAppInfoItem) ?: return
        val appInfo = infoItem.infoState

        binding.apply {
            appInfo.title.also {
                titleText.text = it
                // Titles under 35 characters use H3 and longer ones H4. For example, 34 characters
                // gives H3 and 35 gives H4, and a null title counts as 0, so it gets H3.
                val textAppearance = if ((it?.length ?: 0) < 35) {
                    R.style.TextAppearance_App_H3_Demibold
                } else R.style.TextAppearance_App_H4_Demibold
                titleText.setTextAppearance(textAppearance)
            }
            subtitleText.text = appInfo.promoTitle
            iconImage.loadImage(appInfo.iconUrl)
        }
    }
}
