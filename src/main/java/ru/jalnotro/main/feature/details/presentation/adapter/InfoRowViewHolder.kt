/*
 * Binds an info row: a title, plus either a tinted icon or a text subtitle, with colours and
 * clickability chosen from the row's action and image source. Theme colours are resolved once when
 * the holder is built, and bind only picks among them. A row with any action gets an
 * InfoRowClickListener, which calls back into onItemClick, and a selectable background.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ImageTextsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.ratings.ImageSource
import app.ratings.InfoAction
import app.util.isTrueValue
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.getThemeResourceId
import ru.jalnotro.views.utils.extensions.toSizeParts

class InfoRowViewHolder(
    val binding: ImageTextsBinding,
    val onItemClick: (action: InfoAction) -> Unit,
) : DelegateViewHolder(binding.root) {

    // colors
    private val primaryTextColor: Int = getThemeAttributeValue(R.attr.textColorPrimary, context)
    private val secondaryTextColor: Int = getThemeAttributeValue(R.attr.textColorSecondary, context)
    private val accentColor: Int = ContextCompat.getColor(context, R.color.bazar_violet)

    /**
     * Returns without touching the views when the item is not an InfoItem or carries no info, so
     * those views keep whatever the previous bind left on them.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val item = item as? InfoItem
            ?: return

        val info = item.info
            ?: return

        // canClick picks the icon or subtitle tint, hasAction decides the click listener and
        // background, and isClickable decides the title colour; an action that is not
        // InfoActionClickable still makes the row clickable.
        val canClick = info.action()?.enabled.isTrueValue()
        val hasAction = (info.action() != null)
        val isClickable = (info.action() is InfoAction.InfoActionClickable)
        // A clickable action wins over the icon: a clickable row with an Icon source gets the
        // primary title colour, a non-clickable row with an Icon gets the accent colour, and
        // anything else gets the secondary colour.
        val textColor = when {
            isClickable -> primaryTextColor
            info.icon is ImageSource.Icon -> accentColor
            else -> secondaryTextColor
        }

        with(binding) {
            // title
            titleText.text = info.text
            titleText.setTextColor(textColor)

            // container
            with(root) {
                if (hasAction) {
                    setOnClickListener(
                        InfoRowClickListener(
                            holder = this@InfoRowViewHolder,
                            info = info,
                        )
                    )
                    setBackgroundResource(
                        this@InfoRowViewHolder.context.getThemeResourceId(R.attr.selectableItemBackground)
                    )
                } else {
                    // Both branches set the listener and the background, because a recycled holder
                    // may still carry them from a row that had an action.
                    setOnClickListener(null)
                    background = null
                }
            }

            // icon
            val subtitle = when (val icon = info.icon) {
                is ImageSource.Icon -> {
                    // The icon is tinted with the accent colour when the action is enabled and
                    // with the primary colour otherwise; a row with no action at all gets the
                    // primary colour.
                    val color = if (canClick) accentColor else primaryTextColor
                    // icon
                    imageView.isVisible = true
                    imageView.setImageResource(icon.resId)
                    imageView.imageTintList = ColorStateList.valueOf(color)

                    // subtitle
                    subtitleText.isVisible = false

                    // Leaves bind here, skipping the subtitle code below, so subtitleText stays hidden.
                    return
                }
                is ImageSource.Size -> icon.size.toSizeParts(context)
                    .let { sizeParts -> "${sizeParts.value} ${sizeParts.title}" }
                is ImageSource.Res -> context.getString(icon.resId)
                is ImageSource.Str -> icon.value
                else -> return
            }

            // subtitle
            val color = if (canClick) accentColor else primaryTextColor
            // subtitle
            subtitleText.isVisible = true
            // The subtitle comes from the text sources: a size is shown as its value and title
            // parts joined by a space, a resource id is resolved to its string, and a plain string
            // is used as is.
            subtitleText.text = subtitle
            subtitleText.setTextColor(color)

            // icon
            imageView.isVisible = false
        }
    }
}
