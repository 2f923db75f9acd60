/*
 * Binds one stories entry: its title text, its icon loaded with Glide, and a stroke on secondCard
 * whose color marks whether the story was seen. Clicks on that card go through BounceClickListener
 * to onCollectionClick with the item's page.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.CardPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import app.model4.StoriesEntity
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.BounceClickListener
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class StoriesAppViewHolder(
    private val binding: CardPairBinding,
    private val onCollectionClick: (StoriesEntity) -> Unit,
) : DelegateViewHolder(binding.firstCard) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item is StoriesAppItem) {
            val data = item.page
            binding.text.text = data.info.title

            Glide.with(itemView)
                .load(data.info.iconUrl)
                .into(binding.image)

            // Seen stories take the theme's colorBackgroundPrimary, unseen ones take bazar_violet.
            val borderColor = if (data.isSeen) {
                getThemeAttributeValue(R.attr.colorBackgroundPrimary, context)
            } else {
                ContextCompat.getColor(context, R.color.bazar_violet)
            }
            binding.secondCard.setStrokeColor(borderColor)

            // The listener is replaced on every bind and captures this item's page, so a reused
            // holder reports the item it last showed.
            binding.secondCard.setOnClickListener(
                BounceClickListener {
                    onCollectionClick(item.page)
                }
            )
        }
    }
}
