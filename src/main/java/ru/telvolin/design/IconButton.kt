/*
 * A composite button that inflates an icon-and-label layout, reads its initial type, size, icon,
 * tint and label from XML attributes, and redraws its rounded background whenever type, size or
 * enabled state changes. Every background change goes through setButtonBackground, which builds a
 * new GradientDrawable from the current type and size and recolours the label. A colour passed to
 * setIconButtonColor therefore lasts only until the next type, size or enabled change. The icon
 * and tint are kept in iconDrawable and tintColor and pushed to the image view by applyDrawable.
 * The BLUR type also clips to the background outline and switches blur on through blurDelegate.
 */
package ru.telvolin.design

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.jalnotro.R
import ru.telvolin.design.button.databinding.IconButtonBinding
import app.ui.blur.findActivity
import app.ui.blur.setupBlur
import basebutton.BaseButtonView

open class IconButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : BaseButtonView(context, attr) {

    private lateinit var binding: IconButtonBinding
    private var iconDrawable: Drawable? = null
    /**
     * 0 means no tint, and applyDrawable skips tinting while it is 0.
     */
    private var tintColor: Int = 0

    /**
     * Writing forwards to drawable, but reading returns only what was stored here, not later
     * changes made through drawable.
     */
    @Deprecated("Используйте drawable", ReplaceWith("drawable", "ru.telvolin.design.IconButton.drawable"))
    var buttonDrawable: Drawable? = null
        set(value) {
            field = value
            drawable = value
        }

    var drawable: Drawable?
        get() = iconDrawable
        set(value) {
            iconDrawable = value
            applyDrawable()
        }

    /**
     * Assigning 0 is ignored, so this setter cannot clear an existing tint and the icon keeps its
     * current one.
     */
    var drawableTint: Int
        @ColorInt get() = tintColor
        set(value) {
            if (value != 0) {
                tintColor = value
                applyDrawable()
            }
        }

    @Deprecated("Используйте size", ReplaceWith("size", "ru.telvolin.design.IconButton.size"))
    var buttonSize: IconButtonSize = IconButtonSize.SMALL
        set(value) {
            field = value
            size = value
        }

    /**
     * Changing size resizes the icon and label and rebuilds the background with the new corner
     * radius, which drops any custom colour set earlier.
     */
    var size: IconButtonSize = IconButtonSize.SMALL
        set(value) {
            field = value
            setIconButtonSize(value)
            setButtonBackground(null)
        }

    @Deprecated("Используйте type", ReplaceWith("type", "ru.telvolin.design.IconButton.type"))
    var buttonType: IconButtonType = IconButtonType.PRIMARY
        set(value) {
            field = value
            type = value
        }

    var type: IconButtonType = IconButtonType.PRIMARY
        set(value) {
            field = value
            setButtonBackground(null)
            // This only toggles the blur. Outline clipping is set up only in init.
            blurDelegate.setBlurEnabled(type == IconButtonType.BLUR)
        }

    val imageView: ImageView
        get() = binding.imageView

    /**
     * Visibility is decided only here: the label shows for non-empty text on any size except
     * SMALL, and a later size change does not re-evaluate it.
     */
    var label: String = ""
        set(value) {
            binding.label.run {
                text = value
                isVisible = value.isNotEmpty() && size != IconButtonSize.SMALL
            }
            field = value
        }

    init {
        LayoutInflater.from(getContext()).apply {
            binding = IconButtonBinding.bind(inflate(R.layout.layout_mts_icon_button, null, false))
            addView(binding.root)
            // Attribute indices read below are 0 icon, 1 tint, 2 label, 3 size and 4 type.
            context.obtainStyledAttributes(attr, R.styleable.IconButton).apply {
                try {
                    // The integer is matched against enum ordinals, so an unknown value such as 9
                    // falls back to PRIMARY. Type is set before size, so the first background uses
                    // the default SMALL radius and is rebuilt when size is assigned.
                    type = getInteger(
                        4,
                        0
                    ).let { typeId ->
                        IconButtonType.values().find { it.ordinal == typeId } ?: IconButtonType.PRIMARY
                    }

                    size = getInteger(
                        3,
                        0
                    ).let { sizeId ->
                        IconButtonSize.values().find { it.ordinal == sizeId } ?: IconButtonSize.SMALL
                    }

                    drawable = getDrawable(0)
                    // A missing tint attribute yields 0, which the drawableTint setter ignores.
                    drawableTint = getColor(1, 0)
                    label = getString(2).orEmpty()
                    // Clipping to the background outline keeps the content inside the rounded
                    // GradientDrawable shape.
                    if (type == IconButtonType.BLUR) {
                        outlineProvider = ViewOutlineProvider.BACKGROUND
                        clipToOutline = true
                        // The blur is only attached when the view sits inside an activity
                        context.findActivity()?.let {
                            setupBlur(it)
                            blurDelegate.setBlurEnabled(true)
                        }
                    }
                } finally {
                    // Recycling in finally releases the TypedArray even if one of the setters
                    // throws.
                    recycle()
                }
            }
        }
    }

    /**
     * A null colour means the type's own background colour. When disabled, the fill becomes
     * control_inactive whatever colour was passed, and the label switches to text_tertiary.
     */
    private fun setButtonBackground(@ColorInt backgroundColor: Int?) {
        binding.rootLayout.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(
                backgroundColor ?: ContextCompat.getColor(context, type.backgroundColorId)
            )
            cornerRadius = context.resources.getDimension(size.cornerRadius)
            if (isEnabled.not()) {
                setColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.control_inactive)))
            }
        }

        val table = if (isEnabled) {
            ContextCompat.getColor(context, type.textColorId)
        } else {
            ContextCompat.getColor(context, R.color.text_tertiary)
        }

        binding.label.setTextColor(table)
    }

    private fun applyDrawable() {
        if (tintColor != 0) iconDrawable?.setTint(tintColor)
        binding.imageView.setImageDrawable(iconDrawable)
    }

    /**
     * The enabled flag is updated first, so the rebuilt background and label colour match the new
     * state. Any custom colour is replaced by the type colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setButtonBackground(null)
    }

    open fun setIconButtonColorId(@ColorRes colorRes: Int) {
        setButtonBackground(backgroundColor = ContextCompat.getColor(context, colorRes))
    }

    open fun setIconButtonColor(@ColorInt colorInt: Int) {
        setButtonBackground(backgroundColor = colorInt)
    }

    /**
     * Icon width, icon height and label width all take the same dimension. Reassigning
     * layoutParams makes the image view request a new layout.
     */
    private fun setIconButtonSize(buttonHeight: IconButtonSize) {
        val layoutParams = binding.imageView.layoutParams
        layoutParams.width = resources.getDimensionPixelSize(buttonHeight.size)
        layoutParams.height = resources.getDimensionPixelSize(buttonHeight.size)
        binding.imageView.layoutParams = layoutParams

        val labelParams = resources.getDimensionPixelSize(buttonHeight.size)
        binding.label.width = labelParams
    }
}
