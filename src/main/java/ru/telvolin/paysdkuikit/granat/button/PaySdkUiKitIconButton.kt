/*
 * A custom button view that inflates an icon-and-label row, reads its type, size, shape, icon,
 * tint and label from XML attributes, and keeps the row's background, text color and icon in step
 * with them. Inflation and attribute reading run from the init block, after the property
 * initializers. The type, size and iconShape setters and setEnabled all rebuild the background
 * through setButtonBackground, and drawable and drawableTint go through updateDrawable. Whenever
 * the icon or content description changes, a new accessibility delegate is attached to the row's
 * root so that it carries the current description.
 */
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

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import app.binding2.IconRowBinding

import app.ui.blur.findActivity
import app.ui.blur.setupBlur

import ru.jalnotro.R
import ru.telvolin.design.IconButtonSize
import ru.telvolin.design.IconButtonType
import ru.telvolin.paysdkuikit.StyleableAttrs

import basebutton.BaseButtonView
import basebutton.ButtonAccessibilityDelegate

open class PaySdkUiKitIconButton(
    context: Context, attrs: AttributeSet
): BaseButtonView(context, attrs) {

    /**
     * Kept so that each rebuilt accessibility delegate gets the latest description.
     */
    private var contentDescription: CharSequence? = null

    private lateinit var binding: IconRowBinding

    /**
     * Inflates the row, checks its three required children in a fixed order, wraps them in the
     * binding, adds the row as this view's child and then applies the styled attributes. A missing
     * child aborts construction.
     */
    private fun inflateLayout(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(getContext())
        // Inflated with no parent, so the root's own layout_ attributes are not turned into layout
        // params before addView.
        val view = inflater.inflate(R.layout.mts_pay_sdk_uikit_layout_mts_icon_button, null, false)
        val iconView: ImageView? = ViewBindings.findChildViewById(view, R.id.imageView)
        val textView: TextView? = if (iconView != null) ViewBindings.findChildViewById(view, R.id.label) else null
        val frameContainer: FrameLayout? = if (textView != null) ViewBindings.findChildViewById(view, R.id.rootLayout) else null
        if (iconView == null || textView == null || frameContainer == null) {
            // Первая view разметки, которая не была найдена
            val missingId = when {
                iconView == null -> R.id.imageView
                textView == null -> R.id.label
                else -> R.id.rootLayout
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The layout's root is expected to be a LinearLayout, and any other root type fails this
        // cast.
        val root = view as LinearLayout
        binding = IconRowBinding(root, iconView, textView, frameContainer)
        addView(root)

        // Installed before the attributes are read, using the description known at this point;
        // updateDrawable and setContentDescription replace it later.
        ViewCompat.setAccessibilityDelegate(binding.rootView, ButtonAccessibilityDelegate(contentDescription, this))
        // The attribute order is fixed by StyleableAttrs.iconButtonAttrIds, so the indexes below must
        // follow it.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.iconButtonAttrIds)
        try {
            // Индексы атрибутов: 0 - drawable, 1 - drawableTint, 2 - label, 3 - iconShape, 4 - size, 5 - type
            val typeOrdinal = a.getInteger(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonType, 0)
            // Type is set first, so its setter draws the background with the still-default size
            // and shape; the size and shape setters below redraw it.
            type = IconButtonType.values().firstOrNull { it.ordinal == typeOrdinal } ?: IconButtonType.PRIMARY
            val sizeOrdinal = a.getInteger(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonSize, 0)
            size = IconButtonSize.entries.firstOrNull { it.ordinal == sizeOrdinal } ?: IconButtonSize.SMALL
            val shapeOrdinal = a.getInteger(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonShape, 0)
            iconShape = IconButtonShape.values().firstOrNull { it.ordinal == shapeOrdinal } ?: IconButtonShape.SQUARE
            // The drawable is set before the tint, so the icon is first shown untinted and the
            // tint setter then tints it and shows it again. A missing tint attribute reads as 0,
            // which that setter ignores.
            drawable = a.getDrawable(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonDrawable)
            drawableTint = a.getColor(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonDrawableTint, 0)
            // Set after size so that the label's visibility check sees the parsed size.
            label = a.getString(R.styleable.PaySdkUiKitIconButton_mtsPaySdkUiKitIconButtonLabel).orEmpty()

            // A BLUR button clips itself to its background outline, and blur is switched on here
            // only when an activity can be found from the context.
            if (type == IconButtonType.BLUR) {
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
                val activity = context.findActivity()
                if (activity != null) {
                    setupBlur(activity)
                    blurDelegate.setBlurEnabled(true)
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter above throws.
            a.recycle()
        }
    }

    fun getImageView(): ImageView = binding.iconRowViewImageView

    /**
     * A new GradientDrawable is built on every call, so a color passed in lasts only until the
     * next call without one, such as from setEnabled or the type, size or shape setters.
     */
    private fun setButtonBackground(color: Int? = null) {
        val frameContainer = binding.layoutContainer
        val ctx = context

        // Square buttons use the size's corner-radius dimension, while other shapes use the whole
        // size dimension as the radius so that the corners round fully.
        val curve = if (iconShape == IconButtonShape.SQUARE) {
            size.cornerRadius
        } else size.size

        val params = GradientDrawable().apply {
            val colorRes = color ?: ContextCompat.getColor(ctx, type.backgroundColorId)
            setColor(ColorStateList.valueOf(colorRes))
            cornerRadius = ctx.resources.getDimension(curve)
            // A disabled button always shows the inactive color, overriding both the type color
            // and any color passed in.
            if (!isEnabled) {
                val disabledColor = ContextCompat.getColor(ctx, R.color.mts_pay_sdk_uikit_control_inactive)
                setColor(ColorStateList.valueOf(disabledColor))
            }
        }
        frameContainer.background = params

        val textColor = ContextCompat.getColor(context, if (isEnabled) type.textColorId else R.color.mts_pay_sdk_uikit_text_tertiary)
        binding.iconRowViewTextView.setTextColor(textColor)
    }

    var drawable: Drawable? = null
        set(value) {
            field = value
            updateDrawable()
        }

    /**
     * 0 means no tint, so assigning 0 is ignored and a tint, once set, cannot be cleared through
     * this property.
     */
    var drawableTint: Int = 0
        set(value) {
            if (value == 0) return
            field = value
            updateDrawable()
        }

    fun updateDrawable() {
        if (drawableTint != 0) {
            // mutate() keeps the tint from reaching other users of the same drawable's shared
            // state.
            drawable?.mutate()?.setTint(drawableTint)
        }

        binding.iconRowViewImageView.setImageDrawable(drawable)
        ViewCompat.setAccessibilityDelegate(binding.rootView, ButtonAccessibilityDelegate(contentDescription, this))
    }

    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        setButtonBackground()
    }

    var type: IconButtonType = IconButtonType.PRIMARY
        set(value) {
            field = value
            setButtonBackground()
            blurDelegate.setBlurEnabled(type == IconButtonType.BLUR)
        }

    /**
     * The icon's width and height and the label's width all come from the same size dimension, so
     * the label is exactly as wide as the icon.
     */
    private fun setIconButtonSize(buttonHeight: IconButtonSize) {
        val layoutParams = binding.iconRowViewImageView.layoutParams
        layoutParams.width = resources.getDimensionPixelSize(buttonHeight.size)
        layoutParams.height = resources.getDimensionPixelSize(buttonHeight.size)
        binding.iconRowViewImageView.layoutParams = layoutParams
        val textWidth = resources.getDimensionPixelSize(buttonHeight.size)
        binding.iconRowViewTextView.width = textWidth
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        this.contentDescription = contentDescription
        super.setContentDescription(contentDescription)
        // View's constructor can call this from an XML contentDescription before inflateLayout has
        // created the binding.
        if (::binding.isInitialized) {
            ViewCompat.setAccessibilityDelegate(binding.rootView, ButtonAccessibilityDelegate(contentDescription, this))
        }
    }

    open fun setIconButtonColor(color: Int) {
        setButtonBackground(color)
    }

    /**
     * Takes a color resource id and resolves it, unlike setIconButtonColor, which takes a ready
     * color value.
     */
    open fun setIconButtonColorId(color: Int) {
        setButtonBackground(ContextCompat.getColor(context, color))
    }
    var label: String = ""
        set(value) {
            binding.iconRowViewTextView.run {
                text = value
                // The label shows only when it is non-empty and the size is not SMALL; for
                // example, "Pay" on a SMALL button stays GONE.
                visibility = if (value.isNotEmpty() && size != IconButtonSize.SMALL) View.VISIBLE else View.GONE
            }
            field = value
        }
    var size: IconButtonSize = IconButtonSize.SMALL
        set(value) {
            field = value
            // The background is redrawn after resizing because its corner radius depends on the
            // size.
            setIconButtonSize(value)
            setButtonBackground()
        }
    var iconShape: IconButtonShape = IconButtonShape.SQUARE
        set(value) {
            field = value
            setButtonBackground()
        }

    init {
        inflateLayout(context, attrs)
    }
}
