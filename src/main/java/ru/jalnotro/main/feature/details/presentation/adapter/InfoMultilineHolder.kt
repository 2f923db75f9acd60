/*
 * Binds one multiline info entry: a title plus a value shown as a tinted icon, a text subtitle or
 * an action button. The three colors are resolved once per holder from the theme and resources.
 * Bind picks the title color, tap handling, value view and tint from the entry's action and value
 * type. Taps are handed to ItemClickListener and RightIconClickListener, which call back into
 * onItemClick and onRightIconClick.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ImageActionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.util.isTrue
import app.ratings.ImageSource
import app.ratings.InfoAction
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.getThemeResourceId
import ru.jalnotro.views.utils.extensions.setClickListener
import ru.jalnotro.views.utils.extensions.toSizeParts

class InfoMultilineHolder(
    val binding: ImageActionBinding,
    val onItemClick: (InfoAction) -> Unit,
    val onRightIconClick: (InfoAction) -> Unit
) : DelegateViewHolder(binding.root) {

    val primaryTextColor = getThemeAttributeValue(
        R.attr.textColorPrimary,
        context
    )
    val secondaryTextColor = getThemeAttributeValue(
        R.attr.textColorSecondary,
        context
    )
    val violetColor = ContextCompat.getColor(context, R.color.bazar_violet)

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val info = (item as? InfoMultilineItem)?.info ?: return
        val action = info.action
        val needMakeShadeColor = action?.needMakeShadeColor.isTrue()
        val clickable = action != null
        // The title is primary for a clickable action; otherwise it is violet when the value is an
        // icon and secondary for any other value.
        val titleTextColor =
            if (action is InfoAction.InfoActionClickable) primaryTextColor
            else {
                if (info.value is ImageSource.Icon) violetColor else secondaryTextColor
            }
        binding.titleText.text = info.title
        binding.titleText.setTextColor(titleTextColor)
        val button = binding.actionButton
        val container = binding.root
        // Any non-null action makes the row tappable with a selectable background. The else branch
        // clears the listener and background so a reused holder drops the previous row's tap.
        if (clickable) {
            container.setOnClickListener(ItemClickListener(this, info))
            container.setBackgroundResource(context.getThemeResourceId(R.attr.selectableItemBackground))
            button.setClickListener(RightIconClickListener(this, info))
        } else {
            container.setOnClickListener(null)
            container.background = null
        }

        // The value is tinted violet when the action asks for a shade color, otherwise primary
        // text color; a null action gives primary.
        val shadeColor = if (needMakeShadeColor) violetColor
        else primaryTextColor
        val isDrawableIcon = info.value is ImageSource.Icon
        var imageView = binding.imageView
        if (isDrawableIcon) {
            val drawableId = (info.value as ImageSource.Icon).resId
            binding.subtitleText.isVisible = false
            button.isVisible = false
            imageView.isVisible = true
            imageView.setImageResource(drawableId)
            imageView.imageTintList = ColorStateList.valueOf(shadeColor)
        } else {
            val value =
                when (val iconSource = info.value) {
                    is ImageSource.Str -> iconSource.value
                    is ImageSource.Res -> context.getString(iconSource.resId)
                    is ImageSource.Size -> {
                        // A Size value is shown as its parts' value and title joined by one space.
                        val sp = iconSource.size.toSizeParts(context)
                        sp.value + " " + sp.title
                    }

                    else -> null
                }
            // unknown value kinds leave the value views untouched
            if (value != null) {
                imageView = binding.imageView
                imageView.isVisible = false
                button.isVisible = false
                val subtitleText = binding.subtitleText
                subtitleText.isVisible = true
                subtitleText.text = value
                subtitleText.setTextColor(shadeColor)
            }
        }

        // An icon action runs last and replaces the image with the action button, even after an
        // icon value was shown; a text subtitle from the step above stays visible.
        if (action is InfoAction.InfoActionIcon) {
            val icon = action.iconResId
            imageView.isVisible = false
            button.isVisible = true
            button.setIconResource(icon)
        }
    }
}
