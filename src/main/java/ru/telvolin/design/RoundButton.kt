/*
 * A round card button that shows an icon and an optional label, sized either from a size step or
 * from an explicit diameter. Attributes are read once in init, and the size, type, drawable,
 * diameter and label setters each update the bound views directly. applySize is the single place
 * that sizes the icon, the label width and the corner radius. The private fields hold the current
 * diameter, drawable and label for the getters, and a diameter of -1 means the size step's
 * diameter is used.
 */
package ru.telvolin.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.design.button.databinding.RoundButtonBinding
import basebutton.BaseButtonView

@Deprecated("Используйте IconButton", ReplaceWith("IconButton", "ru.telvolin.design.IconButton"))
open class RoundButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : BaseButtonView(context, attr) {

    private lateinit var binding: RoundButtonBinding
    private var label: String? = ""
    /**
     * Starts at 0 until init assigns buttonDiameter; -1 means no explicit diameter.
     */
    private var diameter: Int = 0
    private var drawable: Drawable? = null

    /**
     * Re-applies with the stored diameter, so an explicit diameter keeps overriding the size step.
     */
    var buttonSize: RoundButtonSize = RoundButtonSize.SMALL
        set(value) {
            field = value
            applySize(value, diameter)
        }

    var buttonType: RoundButtonType = RoundButtonType.PRIMARY
        set(value) {
            field = value
            setRoundButtonColor(value)
        }

    val imageView: ImageView
        get() = binding.imageView

    /**
     * The getter returns the default colour of the card background's ColorStateList.
     */
    open var roundButtonColor: Int
        set(@ColorInt colorInt) {
            binding.rootLayout.setCardBackgroundColor(colorInt)
        }
        get() = binding.rootLayout.cardBackgroundColor.defaultColor

    open fun setRoundButtonColorId(@ColorRes colorRes: Int) {
        binding.rootLayout.setCardBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    private fun setRoundButtonColor(buttonType: RoundButtonType) {
        binding.rootLayout.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                when (buttonType) {
                    RoundButtonType.PRIMARY -> R.color.control_primary_active
                    RoundButtonType.SECONDARY -> R.color.control_tertiary_active
                    RoundButtonType.SECONDARY_INVERTED -> R.color.control_alternative
                    RoundButtonType.GHOST -> android.R.color.transparent
                }
            )
        )
    }

    init {
        LayoutInflater.from(getContext()).apply {
            binding = RoundButtonBinding.bind(inflate(R.layout.layout_mts_round_button, null, false))
            addView(binding.root)
            context.obtainStyledAttributes(attr, R.styleable.RoundButton).apply {
                try {
                    // buttonSize runs applySize while diameter is still 0, which sizes the icon to
                    // 0 px. The buttonDiameter assignment below then applies the real size.
                    buttonSize = when (getInteger(3, 0)) {
                        0 -> RoundButtonSize.SMALL
                        1 -> RoundButtonSize.MEDIUM
                        2 -> RoundButtonSize.LARGE
                        3 -> RoundButtonSize.EXTRA_LARGE
                        else -> RoundButtonSize.SMALL
                    }

                    buttonType = when (getInteger(4, 0)) {
                        0 -> RoundButtonType.PRIMARY
                        1 -> RoundButtonType.SECONDARY
                        2 -> RoundButtonType.SECONDARY_INVERTED
                        3 -> RoundButtonType.GHOST
                        else -> RoundButtonType.PRIMARY
                    }

                    buttonDrawable = getDrawable(1)
                    buttonDiameter =
                        getDimensionPixelOffset(0, -1)
                    // The label is set after size, so its visibility sees the final size.
                    buttonLabel = getString(2)
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * These properties have no backing field and store into the private fields declared above, so
     * declaring them after init does not affect initialisation.
     */
    var buttonDrawable: Drawable?
        set(drawable) {
            this.drawable = drawable
            binding.imageView.setImageDrawable(drawable)
        }
        get() = this.drawable

    var buttonDiameter: Int
        set(diameter) {
            this.diameter = diameter
            applySize(buttonSize, diameter)
        }
        get() = this.diameter

    var buttonLabel: String?
        set(label) {
            binding.labelTextView.apply {
                text = label
                // Visibility is decided only when the label is set, and changing buttonSize later
                // does not update it.
                visibility = if (label.isNullOrEmpty() || buttonSize == RoundButtonSize.SMALL)
                    View.GONE else View.VISIBLE
            }
            this.label = label
        }
        get() = this.label

    /**
     * For example, MEDIUM with diameter -1 takes the medium dimension: at 48 px that gives a 48×48
     * icon, a corner radius of 24f and a label width of 48. An odd 47 gives a radius of 23f
     * through integer division.
     */
    fun applySize(size: RoundButtonSize, diameter: Int) {
        var diameter = diameter
        // -1 means no explicit diameter: take the one of the size
        if (diameter == -1) {
            diameter = when (size) {
                RoundButtonSize.SMALL -> resources.getDimensionPixelOffset(R.dimen.mts_round_button_diameter_small)
                RoundButtonSize.MEDIUM -> resources.getDimensionPixelOffset(R.dimen.mts_round_button_diameter_medium)
                RoundButtonSize.LARGE -> resources.getDimensionPixelOffset(R.dimen.mts_round_button_diameter_large)
                RoundButtonSize.EXTRA_LARGE -> resources.getDimensionPixelOffset(R.dimen.mts_round_button_diameter_extra_large)
            }
        }

        val layoutParams = binding.imageView.layoutParams
        layoutParams.width = diameter
        layoutParams.height = diameter
        binding.imageView.layoutParams = layoutParams

        binding.rootLayout.radius = (diameter / 2).toFloat()
        binding.labelTextView.layoutParams.width = diameter
    }

}
