package ru.telvolin.paysdkuikit.granat.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.w0_2

import j1.b_2

import gt.a_2

import app.binding2.IconRowBinding

import blur.findActivity
import blur.setupBlur

import ru.jalnotro.R
import ru.telvolin.paysdkuikit.StyleableAttrs

import base.BaseButtonView
import base.ButtonInsetsListener

open class PaySdkUiKitIconButton(
    context: Context, attrs: AttributeSet
): BaseButtonView(context, attrs) {

    private var contentDescription: CharSequence? = null

    private lateinit var binding: IconRowBinding

    private fun inflateLayout(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(getContext())
        val view = inflater.inflate(R.layout.mts_pay_sdk_uikit_layout_mts_icon_button, null, false)
        val iconView: ImageView? = a_2.b(view, R.id.imageView)
        // Lookups are chained so that once one view is missing the later ones are skipped and only
        // the first gap is reported.
        val textView: TextView? = if (iconView != null) a_2.b(view, R.id.label) else null
        val frameContainer: FrameLayout? = if (textView != null) a_2.b(view, R.id.rootLayout) else null
        if (iconView == null || textView == null || frameContainer == null) {
            // Первая view разметки, которая не была найдена
            val missingId = when {
                iconView == null -> R.id.imageView
                textView == null -> R.id.label
                else -> R.id.rootLayout
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val root = view as LinearLayout
        binding = IconRowBinding(root, iconView, textView, frameContainer)
        addView(root)

        w0_2.l(binding.rootView, ButtonInsetsListener(this, this))
        // The attribute order is fixed by StyleableAttrs.sixAttrIds, so the indexes below must
        // follow it.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.sixAttrIds)
        try {
            // Индексы атрибутов: 0 - drawable, 1 - drawableTint, 2 - label, 3 - iconShape, 4 - size, 5 - type
            val typeOrdinal = a.getInteger(5, 0)
            // An unknown ordinal falls back to PRIMARY, and the same applies to SMALL and SQUARE
            // below.
            type = IconButtonType.values().firstOrNull { it.ordinal == typeOrdinal } ?: IconButtonType.PRIMARY
            val sizeOrdinal = a.getInteger(4, 0)
            size = IconButtonSize.entries.firstOrNull { it.ordinal == sizeOrdinal } ?: IconButtonSize.SMALL
            val shapeOrdinal = a.getInteger(3, 0)
            iconShape = IconButtonShape.values().firstOrNull { it.ordinal == shapeOrdinal } ?: IconButtonShape.SQUARE
            drawable = a.getDrawable(0)
            // 0 means the attribute is absent, and the drawableTint setter ignores 0.
            drawableTint = a.getColor(1, 0)
            // Set after size because its visibility depends on size.
            label = a.getString(2).orEmpty()

            // Blur needs an activity, so it stays off when the context does not resolve to one.
            // Clipping to the background outline keeps the blur inside the rounded shape.
            if (type == IconButtonType.BLUR) {
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
                val activity = context.findActivity()
                if (activity != null) {
                    setupBlur(activity)
                    blurHelper.setBlurEnabled(true)
                }
            }
        } finally {
            // Runs in finally so the array is recycled even when parsing throws.
            a.recycle()
        }
    }

    override fun getImageView(): ImageView = binding.iconView

    private fun setButtonBackground(color: Int? = null) {
        val frameContainer = binding.frameContainer
        val ctx = context

        // SQUARE uses the size's square corner radius. Other shapes use the full size dimension as
        // the radius.
        val curve = if (iconShape == IconButtonShape.SQUARE) {
            size.squareCornerRes()
        } else size.dimenRes()

        val params = GradientDrawable().apply {
            val colorRes = color ?: b_2.getColor(ctx, type.backgroundColorRes())
            setColor(ColorStateList.valueOf(colorRes))
            cornerRadius = ctx.resources.getDimension(curve)
            // The disabled color overrides any passed color.
            if (!isEnabled) {
                val disabledColor = b_2.getColor(ctx, R.color.mts_pay_sdk_uikit_control_inactive)
                setColor(ColorStateList.valueOf(disabledColor))
            }
        }
        frameContainer.background = params

        val textColor = b_2.getColor(context, if (isEnabled) type.textColorRes() else R.color.mts_pay_sdk_uikit_text_tertiary)
        binding.textView.setTextColor(textColor)
    }

    var drawable: Drawable? = null
        set(value) {
            field = value
            updateDrawable()
        }

    var drawableTint: Int = 0
        set(value) {
            // 0 is treated as "no tint", so once a tint is set, assigning 0 never clears it.
            if (value == 0) return
            field = value
            updateDrawable()
        }

    fun updateDrawable() {
        if (drawableTint != 0) {
            drawable?.setTint(drawableTint)
        }

        binding.iconView.setImageDrawable(drawable)
        // The insets listener is registered again after every drawable change.
        w0_2.l(binding.rootView, ButtonInsetsListener(this, this))
    }

    override fun setEnabled(isEnabled: Boolean) {
        // The background is rebuilt from the type's colors, so a color passed to
        // setIconButtonColor is replaced.
        super.setEnabled(isEnabled)
        setButtonBackground()
    }

    var type: IconButtonType = IconButtonType.PRIMARY
        set(value) {
            field = value
            setButtonBackground()
            // Blur stays enabled only while the type is BLUR.
            blurHelper.setBlurEnabled(type == IconButtonType.BLUR)
        }

    private fun setIconButtonSize(buttonHeight: IconButtonSize) {
        val layoutParams = binding.iconView.layoutParams
        // The icon is square, and the label width matches its side.
        layoutParams.width = resources.getDimensionPixelSize(buttonHeight.dimenRes())
        layoutParams.height = resources.getDimensionPixelSize(buttonHeight.dimenRes())
        binding.iconView.layoutParams = layoutParams
        val textWidth = resources.getDimensionPixelSize(buttonHeight.dimenRes())
        binding.textView.width = textWidth
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        this.contentDescription = contentDescription
    }

    open fun setIconButtonColor(color: Int) {
        setButtonBackground(color)
    }

    open fun setIconButtonColorId(color: Int) {
        // Takes a color resource id, unlike setIconButtonColor, which takes a color value.
        setButtonBackground(b_2.getColor(context, color))
    }
    var label: String = ""
        set(value) {
            binding.textView.run {
                text = value
                // The label is hidden when it is empty or the size is SMALL. Changing size later
                // does not re-check this.
                visibility = if (value.isNotEmpty() && size != IconButtonSize.SMALL) View.VISIBLE else View.GONE
            }
            field = value
        }
    var size: IconButtonSize = IconButtonSize.SMALL
        set(value) {
            field = value
            setIconButtonSize(value)
            setButtonBackground()
        }
    var iconShape: IconButtonShape = IconButtonShape.SQUARE
        set(value) {
            field = value
            setButtonBackground()
        }

    /**
     * This block sits last so the property initializers above run first. If it were placed
     * earlier, they would overwrite the values parsed from attributes.
     */
    init {
        inflateLayout(context, attrs)
    }
}
