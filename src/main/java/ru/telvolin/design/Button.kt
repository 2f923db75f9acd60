/*
 * A custom button view built on BaseButtonView that inflates a layout holding a spinner, a text
 * container and a text view, and restyles itself from three enum states. Setting heightState
 * resizes the container and resets padding, background, text style and spinner size. Setting
 * typeState recolours the background, text, spinner and icons and switches blur. Setting
 * loaderState swaps the text for a rotating spinner and back. A private enabled flag backs
 * isEnabled and drives colours, alpha and touch handling, and the deprecated button* properties
 * forward to the newer ones.
 */
package ru.telvolin.design

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.telvolin.design.button.databinding.ButtonBinding
import app.ui.blur.findActivity
import app.ui.blur.setupBlur
import basebutton.BaseButtonView
import ru.telvolin.paysdkuikit.granat.button.ButtonSavedState

/**
 * Marks that no custom text colour is set, and both colour setters ignore writes of it. Because -1
 * is also opaque white as an ARGB int, that colour is treated as unset.
 */
private const val CUSTOM_TEXT_COLOR_NOT_SET = -1

open class Button : BaseButtonView {

    /**
     * Assigned in initViews, which each constructor calls first, so every setter below can
     * dereference it.
     */
    lateinit var binding: ButtonBinding

    @Deprecated(
        "Используйте leftDrawable",
        replaceWith = ReplaceWith("leftDrawable", "ru.telvolin.design.Button.leftDrawable")
    )
    /**
     * Stores the value and forwards it to leftDrawable, which tints and shows it. The getter
     * returns only what was set here, not the current leftDrawable.
     */
    var buttonDrawable: Drawable? = null

        set(value) {
            field = value
            leftDrawable = value
        }

    @Deprecated(
        "Используйте heightState",
        replaceWith = ReplaceWith("heightState", "ru.telvolin.design.Button.heightState")
    )
    /**
     * Forwards to heightState, which does all the restyling.
     */
    var buttonHeight: ButtonHeightState = ButtonHeightState.SMALL

        set(value) {
            field = value
            heightState = value
        }

    @Deprecated(
        "Используйте loaderState",
        replaceWith = ReplaceWith("loaderState", "ru.telvolin.design.Button.loaderState")
    )
    /**
     * Forwards to loaderState, so setting ENABLED starts the spinner.
     */
    var buttonLoader: ButtonLoaderState = ButtonLoaderState.DISABLED

        set(value) {
            field = value
            loaderState = value
        }

    @Deprecated(
        "Используйте text",
        replaceWith = ReplaceWith("text", "ru.telvolin.design.Button.text")
    )
    /**
     * Writes the text view directly without touching text, so the two getters can disagree.
     */
    var buttonText: String? = ""

        set(value) {
            field = value
            binding.textView.text = value
        }

    @Deprecated(
        "Используйте textColor",
        replaceWith = ReplaceWith("textColor", "ru.telvolin.design.Button.textColor")
    )
    @ColorInt
    var buttonTextColor: Int = CUSTOM_TEXT_COLOR_NOT_SET

        set(value) {
            // A write of -1 leaves both this field and customTextColor unchanged.
            if (value != CUSTOM_TEXT_COLOR_NOT_SET) {
                field = value
                customTextColor = value
            }
        }

    @Deprecated(
        "Используйте typeState",
        replaceWith = ReplaceWith("typeState", "ru.telvolin.design.Button.typeState")
    )
    /**
     * Forwards to typeState, which does all the restyling.
     */
    var buttonType: ButtonTypeState = ButtonTypeState.PRIMARY

        set(value) {
            field = value
            typeState = value
        }

    /**
     * Backs the overridden isEnabled. showLoader clears it directly without calling setEnabled, so
     * that path skips the redraw and leaves View's own enabled state unchanged.
     */
    private var enabled = true

    var heightState: ButtonHeightState = ButtonHeightState.SMALL

        set(value) {
            field = value
            // Converts the state's dimension resource to pixels and uses it as the container's
            // layout height.
            binding.container.layoutParams.height = resources.getDimensionPixelOffset(value.height)

            val textPaddingPx: Int = resources.getDimensionPixelOffset(value.textPadding)
            binding.textContainer.setPadding(textPaddingPx, 0, textPaddingPx, 0)
            // The field is assigned first, so these helpers read the new height through
            // heightState.
            updateBackground(heightState, typeState)
            setButtonTextStyle(heightState)
            setLoaderSize(heightState)
        }

    var typeState: ButtonTypeState = ButtonTypeState.PRIMARY

        set(value) {
            field = value
            updateBackground(heightState, value)

            // Uses customTextColor when set, and the disabled colour when disabled. The attribute
            // constructor assigns customTextColor after typeState.
            binding.textView.setTextColor(stateTextColor())
            setLoaderBackground(value)
            updateDrawables(leftDrawable, rightDrawable, heightState)
            // Blur is switched on only for BLUR and switched off for every other type.
            blurDelegate.setBlurEnabled(typeState == ButtonTypeState.BLUR)
        }

    var loaderState: ButtonLoaderState = ButtonLoaderState.DISABLED

        set(value) {
            field = value
            // ENABLED shows the spinner and DISABLED hides it through hideLoader.
            // The visibility check also stops the recursion from showLoader, which sets this
            // property after the spinner is already visible.
            if (value == ButtonLoaderState.ENABLED && isLoaderVisible.not()) {
                showLoader()
            } else if (value == ButtonLoaderState.DISABLED && isLoaderVisible) {
                hideLoader()
            }
        }

    /**
     * The setter pushes the value straight into the text view, and null is accepted.
     */
    var text: String? = ""

        set(value) {
            field = value
            binding.textView.text = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var leftDrawable: Drawable? = null

        set(value) {
            // Each change re-runs updateDrawables, so the icon is tinted for the current type and
            // enabled flag.
            field = value
            updateDrawables(value, rightDrawable, heightState)
        }

    @Suppress("MemberVisibilityCanBePrivate")
    var rightDrawable: Drawable? = null

        set(value) {
            field = value
            updateDrawables(leftDrawable, value, heightState)
        }

    var customTextColor: Int = CUSTOM_TEXT_COLOR_NOT_SET

        set(value) {
            if (value != CUSTOM_TEXT_COLOR_NOT_SET) {
                field = value
                // While the button is disabled the colour is only stored. setEnabled applies it
                // later through stateTextColor.
                if (isEnabled) binding.textView.setTextColor(value)
                // Icons also follow the custom colour, because tintDrawable prefers it over the
                // per-type tint.
                updateDrawables(leftDrawable, rightDrawable, heightState)
            }
        }

    /**
     * A custom colour wins over the type's default text colour resource.
     */
    @ColorInt
    private fun getActualTextColor(): Int =
        if (customTextColor != CUSTOM_TEXT_COLOR_NOT_SET) {
            customTextColor
        } else {
            ContextCompat.getColor(context, typeState.textColorRes)
        }

    /** getActualTextColor while the button is enabled, the disabled colour otherwise. */
    @ColorInt
    private fun stateTextColor(): Int = if (this.enabled) {
        getActualTextColor()
    } else {
        ContextCompat.getColor(context, R.color.text_tertiary)
    }

    /**
     * Only inflates the layout. Property defaults do not run their setters, so no background, text
     * style or spinner size is applied until heightState or typeState is assigned.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    /**
     * Assignment order matters. Height comes before type so the background gets the right corner
     * radius, and the loader comes before isEnabled so the loading check sees the spinner.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()

        // Attributes are read by their index in R.styleable.Button
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Button)

        try {
            // Matches the attribute by ordinal: 0 gives SMALL, 1 MEDIUM and 2 LARGE. An
            // out-of-range value such as 5 falls back to SMALL.
            heightState = ta.getInteger(2, 0).let {
                ButtonHeightState.values().find { state -> state.ordinal == it } ?: ButtonHeightState.SMALL
            }

            // The numbers follow the enum's declaration order, so 3 gives GHOST. Both 0 and any
            // unknown value give PRIMARY.
            typeState = ta.getInteger(8, 0).let { type ->
                when (type) {
                    1 -> ButtonTypeState.PRIMARY_ALTERNATIVE
                    2 -> ButtonTypeState.SECONDARY
                    3 -> ButtonTypeState.GHOST
                    4 -> ButtonTypeState.SECONDARY_INVERTED
                    5 -> ButtonTypeState.SECONDARY_NEGATIVE
                    6 -> ButtonTypeState.SECONDARY_NEGATIVE_INVERTED
                    7 -> ButtonTypeState.ALWAYS_WHITE
                    8 -> ButtonTypeState.BLUR
                    else -> ButtonTypeState.PRIMARY
                }
            }

            // Only 1 enables the loader, and then showLoader runs here, so the spinner starts
            // during construction.
            loaderState = when (ta.getInteger(4, 0)) {
                1 -> ButtonLoaderState.ENABLED
                else -> ButtonLoaderState.DISABLED
            }

            text = ta.getString(6)

            // Goes through the deprecated setter, which also assigns leftDrawable.
            buttonDrawable = ta.getDrawable(0)
            // Runs after the index-0 drawable, so it replaces that drawable when index 3 is set.
            leftDrawable = ta.getDrawable(3) ?: leftDrawable
            // A missing attribute yields null, which clears the right icon.
            rightDrawable = ta.getDrawable(5)

            // With the loader on, showLoader has already cleared the flag, so the result is false
            // and setEnabled(false) runs even if the attribute says enabled.
            isEnabled = ta.getBoolean(1, true) && !isLoaderVisible

            // A missing attribute returns -1, which the setter ignores, so the type's text colour
            // stays.
            customTextColor =
                ta.getInteger(7, CUSTOM_TEXT_COLOR_NOT_SET)

            if (typeState == ButtonTypeState.BLUR) {
                // The typeState setter has already enabled the blur delegate. This step adds the
                // outline clip and hooks the blur to the host activity.
                installBlur(context, typeState)
            }
        } finally {
            // Runs in finally, so the TypedArray is recycled even if a setter above throws.
            ta.recycle()
        }
    }

    /**
     * Applies the height's text appearance and forces a single line in upper case.
     */
    private fun setButtonTextStyle(buttonHeight: ButtonHeightState) =
        binding.textView.apply {
            setTextAppearance(buttonHeight.textStyle)
            // Reapplies the text colour because setTextAppearance may replace it. This uses
            // getActualTextColor when enabled and the disabled colour otherwise.
            isSingleLine = true
            isAllCaps = true
            binding.textView.setTextColor(stateTextColor())
        }

    /**
     * Picks the spinner drawable for the type. PRIMARY and BLUR share one, and SECONDARY, GHOST
     * and SECONDARY_INVERTED fall to the default.
     */
    private fun setLoaderBackground(buttonType: ButtonTypeState) {
        binding.progressBar.background = ContextCompat.getDrawable(
            context,
            when (buttonType) {
                ButtonTypeState.PRIMARY -> R.drawable.ic_mts_spinner_always_white_medium
                ButtonTypeState.PRIMARY_ALTERNATIVE -> R.drawable.ic_mts_spinner_inverted_medium
                ButtonTypeState.SECONDARY_NEGATIVE_INVERTED,
                ButtonTypeState.SECONDARY_NEGATIVE -> R.drawable.ic_mts_spinner_negative_medium
                ButtonTypeState.ALWAYS_WHITE -> R.drawable.ic_mts_spinner_always_black_medium
                ButtonTypeState.BLUR -> R.drawable.ic_mts_spinner_always_white_medium
                else -> R.drawable.ic_mts_spinner_default_medium
            }
        )
    }

    /**
     * Re-enables through setEnabled, redrawing the background, icons and text colour, whatever the
     * enabled state was before loading.
     */
    fun hideLoader() {
        isEnabled = true
        binding.progressBar.apply {
            clearAnimation()
            // The spinner must be hidden before loaderState is set below. Otherwise the setter
            // would still see it visible and call hideLoader again.
            visibility = View.GONE
        }

        binding.textContainer.visibility = View.VISIBLE
        loaderState = ButtonLoaderState.DISABLED
    }

    /**
     * Hides the text and spins the progress bar. Touches are swallowed because isEnabled turns
     * false, while the background stays at full colour because a visible spinner counts as
     * enabled.
     */
    fun showLoader() {
        enabled = false
        binding.textContainer.visibility = View.GONE

        binding.progressBar.apply {
            visibility = View.VISIBLE
            // Turns the view a full circle about its centre every 1000 ms at constant speed and
            // repeats until hideLoader clears the animation.
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
            }

            startAnimation(rotateAnimation)
        }

        // Set only after the spinner is visible, so the setter's visibility check stops it from
        // calling showLoader again.
        loaderState = ButtonLoaderState.ENABLED
    }

    @SuppressLint("InflateParams")
    private fun initViews() {
        // Inflates without a parent, so the layout root's own layout_* attributes are not applied
        // when it is added below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_mts_button, null, false)

        // Id of the first required child view that is missing from the layout
        var missingId = R.id.additionalContent
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.additionalContent) != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
            if (progressBar != null) {
                val root = view as FrameLayout
                missingId = R.id.textContainer
                val textContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.textContainer)
                if (textContainer != null) {
                    missingId = R.id.textView
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                    if (textView != null) {
                        binding = ButtonBinding(root, progressBar, root, textContainer, textView)
                        addView(binding.root)
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Names the first missing view in the order additionalContent, progressBar, textContainer,
        // textView.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Spinner visibility is what counts as "loading" for the loaderState setter, updateBackground
     * and saved state.
     */
    private val isLoaderVisible
        get() = binding.progressBar.visibility == View.VISIBLE

    private fun installBlur(context: Context, state: ButtonTypeState) {
        if (state == ButtonTypeState.BLUR) {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true

            // Blur is enabled only when findActivity returns non-null. The outline clip above applies
            // either way.
            context.findActivity()?.let { activity ->
                setupBlur(activity)
                blurDelegate.setBlurEnabled(true)
            }
        }
    }

    /**
     * Builds a fresh GradientDrawable on each call, with the colour chosen by type and the corner
     * radius by height. A loading button counts as enabled. Because the when expression covers
     * every type, a new enum entry must be added here.
     */
    fun updateBackground(height: ButtonHeightState, type: ButtonTypeState) {
        val enabled = isEnabled || isLoaderVisible
        background = GradientDrawable().apply {
            val colorId = when (type) {
                ButtonTypeState.PRIMARY_ALTERNATIVE -> R.color.control_secondary_active
                ButtonTypeState.PRIMARY -> R.color.control_primary_active
                ButtonTypeState.SECONDARY_INVERTED, ButtonTypeState.SECONDARY_NEGATIVE_INVERTED -> R.color.control_alternative
                ButtonTypeState.GHOST -> android.R.color.transparent
                ButtonTypeState.SECONDARY, ButtonTypeState.SECONDARY_NEGATIVE -> R.color.control_tertiary_active
                ButtonTypeState.ALWAYS_WHITE -> R.color.greyscale_0
                ButtonTypeState.BLUR -> R.color.control_blur
            }
            color = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
            cornerRadius = resources.getDimension(height.cornerRadius)

            // When disabled, the type colour is replaced by the inactive colour, so even GHOST
            // loses its transparency.
            if (!enabled) color = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.control_inactive)
            )
        }

        // Disabled buttons are also faded to 60% opacity as a whole.
        alpha = if (isEnabled || isLoaderVisible) 1f else 0.6f
    }

    /**
     * Sets tinted icons on the text view's left and right, with top and bottom cleared. Icon
     * spacing comes from the height state.
     */
    fun updateDrawables(
        left: Drawable?,
        right: Drawable?,
        height: ButtonHeightState
    ) {
        binding.textView.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                left?.tintDrawable(typeState, this@Button.enabled), null,
                right?.tintDrawable(typeState, this@Button.enabled), null
            )

            compoundDrawablePadding = resources
                .getDimensionPixelOffset(height.drawablePadding)
        }
    }

    /**
     * Mutates the drawable so the tint does not spread to other drawables that share its state,
     * then returns it. colorId holds a resolved colour int in every branch. For example, an
     * enabled PRIMARY button with no custom colour gets greyscale_0, and any disabled button gets
     * icon_secondary.
     */
    fun Drawable.tintDrawable(state: ButtonTypeState, isEnabled: Boolean) =
        mutate().apply {

            val colorId: Int = if (isEnabled) {
                // The custom colour overrides the per-type icon tint only while the button is
                // enabled.
                if (customTextColor != CUSTOM_TEXT_COLOR_NOT_SET) {
                    customTextColor
                } else {
                    when (state) {
                        ButtonTypeState.PRIMARY -> R.color.greyscale_0
                        ButtonTypeState.PRIMARY_ALTERNATIVE -> R.color.text_inverted
                        ButtonTypeState.SECONDARY_NEGATIVE,
                        ButtonTypeState.SECONDARY_NEGATIVE_INVERTED -> R.color.accent_negative
                        ButtonTypeState.ALWAYS_WHITE -> R.color.greyscale_900
                        ButtonTypeState.BLUR -> R.color.greyscale_0
                        else -> R.color.icon_primary
                    }.let { ContextCompat.getColor(context, it) }
                }
            } else {
                ContextCompat.getColor(context, R.color.icon_secondary)
            }

            DrawableCompat.setTint(this, colorId)
        }

    private fun setLoaderSize(buttonHeight: ButtonHeightState) {
        binding.progressBar.apply {
            val params = layoutParams

            // Width and height come from the same dimension, so the spinner is square.
            params.width = resources.getDimensionPixelOffset(buttonHeight.loaderSize)
            params.height = resources.getDimensionPixelOffset(buttonHeight.loaderSize)

            // Reassigning the params makes the view apply the new size.
            layoutParams = params
        }
    }


    /**
     * Only ButtonSavedState is unpacked. Other states go to the superclass unchanged.
     */
    final override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is ButtonSavedState) {
            super.onRestoreInstanceState(state.superState)
            // Goes through setEnabled, so colours and alpha are redrawn for the restored flag.
            isEnabled = state.enabled
            // The custom colour is stored in the field named position. A saved -1 is ignored by
            // the setter.
            customTextColor = state.position
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        val ss = ButtonSavedState(superState)
        // A loading button is saved as enabled, so after a restore it comes back clickable.
        ss.enabled = isEnabled || isLoaderVisible
        ss.position = customTextColor
        return ss
    }

    /**
     * Updates both View's flag and the private one before redrawing, so stateTextColor and the
     * icon tint read the new value.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        updateBackground(heightState, typeState)
        updateDrawables(leftDrawable, rightDrawable, heightState)
        binding.textView.setTextColor(stateTextColor())
    }

    /**
     * Reads the private flag, which can differ from View's own enabled state after showLoader.
     */
    final override fun isEnabled() = enabled

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is consumed, so parents never receive it. Only an enabled button passes it
        // to the superclass for press and click handling.
        if (isEnabled) super.onTouchEvent(event)
        return true
    }
}
