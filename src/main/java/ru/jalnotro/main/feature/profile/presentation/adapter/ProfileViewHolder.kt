/*
 * Renders one ProfileMenuItem as a detail row and sends its two click targets to separate
 * callbacks. bind takes the param out of a ProfileParamItem, resolves theme colors and text
 * against the view context, then sets each subview's content and visibility. A tap on the row
 * calls onItemClick, while the right button goes through ItemClickListener to onRightIconClick.
 * Default registers it under the view type id that ProfileParamItem carries.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import app.binding.ItemDetailBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import profile.ProfileMenuItem
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class ProfileViewHolder(
    private val binding: ItemDetailBinding,
    val onItemClick: (ProfileMenuItem) -> Unit,
    val onRightIconClick: (ProfileMenuItem) -> Unit
) : DelegateViewHolder(binding.root) {


    override fun bind(item: AdapterItem, list: List<Any>?) {
        // Items of any other type leave the row untouched.
        val param = (item as? ProfileParamItem)?.param ?: return
        val context = this.context
        val titleColor = ColorStateList.valueOf(getThemeAttributeValue(param.titleColor, context))
        val rightIconTint = ColorStateList.valueOf(getThemeAttributeValue(param.iconTint, context))
        val descriptionText = param.getDescription()?.resolve(context)

        with(binding) {

            icon.apply {
                setImageResource(param.icon)
                // The title color also tints the leading icon.
                imageTintList = titleColor
            }

            titleText.apply {
                setText(param.title)
                setTextColor(titleColor)
            }

            subtitleText.apply {
                text = descriptionText
                isVisible = !descriptionText.isNullOrEmpty()
                setTextColor(getThemeAttributeValue(param.textColor, context))
            }

            priceText.apply {
                text = param.subtitle?.resolve(context)
                // Visibility follows the nullable subtitle, not its resolved text, so a subtitle
                // that resolves to an empty string still shows an empty view.
                isVisible = param.subtitle != null
            }

            button.apply {
                // The button is shown, and given badgeCount as its icon resource, only when
                // badgeCount is non-null.
                isVisible = param.badgeCount != null
                iconTint = rightIconTint
                param.badgeCount?.let {
                    setIconResource(it)
                }
            }

            // The listeners are set on every bind, so a recycled row reports the param it
            // currently shows.
            root.setDebounceClickListener(1000L, View.OnClickListener { onItemClick(param) })
            button.setDebounceClickListener(1000L, ItemClickListener(this@ProfileViewHolder, param))

            ratingText.apply {
                isVisible = !param.getBadgeText().isNullOrBlank()
                text = param.getBadgeText()
            }

        }
    }

    object Default {

        fun ViewHolderFactoryBuilder.registerProfileViewHolder(
            onItemClick: (ProfileMenuItem) -> Unit,
            onRightIconClick: (ProfileMenuItem) -> Unit
        ) {
            register(
                R.id.adapter_id_profile_param
            ) { parent, inflater ->
                val binding = ItemDetailBinding.inflate(inflater, parent, false)
                ProfileViewHolder(binding, onItemClick, onRightIconClick)
            }
        }
    }
}
