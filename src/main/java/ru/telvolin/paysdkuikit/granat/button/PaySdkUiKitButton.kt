/*
 * Builds a pay button by inflating a layout that holds a progress bar and a text container, then
 * styling it from a height state and a type state taken from XML attributes or set in code. Each
 * style property setter rebuilds what depends on it: the rounded background, text appearance and
 * color, spinner drawable and size, and tinted side icons. Every setter reads the binding, so both
 * constructors inflate the layout first. A private enabled flag, separate from the framework's,
 * drives isEnabled, touch handling and colors. Showing the loader clears that flag, and hideLoader
 * sets it again.
 */
package ru.telvolin.paysdkuikit.granat.button

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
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

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import basebutton.BaseButtonView
import basebutton.ButtonAccessibilityDelegate

import app.ui.blur.findActivity
import app.ui.blur.setupBlur

import app.binding2.FrameBinding

import drawables.drawableToBitmap

import ru.jalnotro.R
import ru.telvolin.paysdkuikit.StyleableAttrs

public open class PaySdkUiKitButton : BaseButtonView {
    public lateinit var binding: FrameBinding

    /**
     * Backing flag for the overridden isEnabled. showLoader clears it directly without calling
     * setEnabled, so the framework's own enabled state can differ from it.
     */
    private var enabled = true

    public constructor(context: Context) : super(context) {
        initViews()
    }

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Must come before any property assignment below, because every setter writes through the
        // lateinit binding.
        initViews()
        // The indices below are positions in StyleableAttrs.buttonAttrIds; each reader's default applies
        // when the attribute is absent.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.buttonAttrIds)
        try {
            val heightIndex = array.getInteger(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonHeight, 0)
            // The attribute is matched by enum ordinal, so an index with no matching entry (for
            // example 9) falls back to SMALL instead of failing.
            heightState = ButtonHeightState.entries.firstOrNull { it.ordinal == heightIndex }
                ?: ButtonHeightState.SMALL
            // 0 and any unlisted value map to PRIMARY.
            typeState = when (array.getInteger(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonType, 0)) {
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
            // Setting ENABLED here starts the spinner right away through the loaderState setter.
            loaderState = when (array.getInteger(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonLoader, 0)) {
                1 -> ButtonLoaderState.ENABLED
                else -> ButtonLoaderState.DISABLED
            }
            text = array.getString(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonText)
            leftDrawable = array.getDrawable(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonLeftDrawable)
            // Defaults to true when the attribute is absent, unlike the property's own false
            // default. It is set before rightDrawable so the right icon is built with the final
            // mode.
            customRightDrawable = array.getBoolean(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonIsCustomRightDrawable, true)
            rightDrawable = array.getDrawable(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonRightDrawable)
            // This goes through setEnabled, which sets the private flag to the XML value even if
            // the loader was already started above.
            isEnabled = array.getBoolean(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonEnabled, true)
            // Puts the flag back to false when the loader is visible, undoing what setEnabled just
            // did.
            if (isLoaderShowing()) enabled = false
            // An absent attribute yields -1, which the customTextColor setter ignores, so the
            // type's text color stays in effect.
            customTextColor = array.getInteger(R.styleable.PaySdkUiKitButton_mtsPaySdkUiKitButtonTextColor, -1)

            if (typeState == ButtonTypeState.BLUR) {
                // The outline follows the rounded GradientDrawable background, so clipping gives
                // the blurred content the button's corners.
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
                // Blur is set up only when the context leads to an Activity. Without one, the view
                // keeps the BLUR styling but setupBlur is not called.
                context.findActivity()?.let { activity ->
                    setupBlur(activity)
                    blurDelegate.setBlurEnabled(true)
                }
            }
        } finally {
            array.recycle()
        }
    }

    /**
     * Each of the three icon properties rebuilds both compound drawables from the current values
     * of all three, not only the one that changed.
     */
    public var leftDrawable: Drawable? = null
        set(value) {
            field = value
            updateCompoundDrawables(
                leftDrawable = field,
                rightDrawable = rightDrawable,
                customRightDrawable = customRightDrawable,
                buttonHeight = heightState
            )
        }

    public var rightDrawable: Drawable? = null
        set(value) {
            field = value
            updateCompoundDrawables(
                leftDrawable = leftDrawable,
                rightDrawable = field,
                customRightDrawable = customRightDrawable,
                buttonHeight = heightState
            )
        }

    public var customRightDrawable: Boolean = false
        set(value) {
            field = value
            updateCompoundDrawables(
                leftDrawable = leftDrawable,
                rightDrawable = rightDrawable,
                customRightDrawable = field,
                buttonHeight = heightState
            )
        }

    /**
     * Worked example: a content height of 24px and a vertical padding of 8px give a minimum height
     * of 24 + 2 × 8 = 40px. Only the horizontal text padding changes; the top and bottom padding
     * are kept.
     */
    public var heightState: ButtonHeightState = ButtonHeightState.SMALL
        set(value) {
            field = value
            val viewHeight = resources.getDimensionPixelOffset(value.contentHeight)
            binding.containerFrame.minimumHeight =
                viewHeight + 2 * resources.getDimensionPixelOffset(value.verticalPadding)
            val horizontalPadding = resources.getDimensionPixelOffset(value.horizontalPadding)
            binding.textContainer.setPadding(
                horizontalPadding,
                binding.textContainer.paddingTop,
                horizontalPadding,
                binding.textContainer.paddingBottom
            )
            updateBackground(
                buttonHeight = field,
                buttonType = typeState
            )
            setButtonTextStyle(field)
            setLoaderSize(field)
        }

    /**
     * Changing the type refreshes every piece that depends on it: background color, text color,
     * spinner drawable, icon tint and the blur switch.
     */
    public var typeState: ButtonTypeState = ButtonTypeState.PRIMARY
        set(value) {
            field = value
            updateBackground(
                buttonHeight = heightState,
                buttonType = field
            )
            binding.textView.setTextColor(stateTextColor())
            setLoaderBackground(buttonType = field)
            updateCompoundDrawables(
                leftDrawable = leftDrawable,
                rightDrawable = rightDrawable,
                customRightDrawable = customRightDrawable,
                buttonHeight = heightState
            )
            blurDelegate.setBlurEnabled(field == ButtonTypeState.BLUR)
        }

    public var loaderState: ButtonLoaderState = ButtonLoaderState.DISABLED
        set(value) {
            field = value
            // showLoader sets loaderState to ENABLED again. By then the progress bar is already
            // visible, so the check stops the recursion. Assigning DISABLED does not hide a
            // running loader; only hideLoader does that.
            if (field == ButtonLoaderState.ENABLED && !isLoaderShowing()) {
                showLoader()
            }
            // Rebuilt so the accessibility delegate reflects the current text together with the
            // new loader state.
            ViewCompat.setAccessibilityDelegate(binding.root, ButtonAccessibilityDelegate(text, this))
        }

    public var text: String? = ""
        set(value) {
            field = value
            binding.textView.text = value
            ViewCompat.setAccessibilityDelegate(binding.root, ButtonAccessibilityDelegate(value, this))
        }

    /**
     * -1 means "use the type's text color". Assigning -1 is ignored and leaves the previous value
     * in place. While the button is disabled, only the icons are refreshed and the text keeps its
     * disabled color.
     */
    public var customTextColor: Int = -1
        set(value) {
            if (value != -1) {
                field = value
                if (isEnabled) binding.textView.setTextColor(field)
                updateCompoundDrawables(
                    leftDrawable = leftDrawable,
                    rightDrawable = rightDrawable,
                    customRightDrawable = customRightDrawable,
                    buttonHeight = heightState
                )
            }
        }

    /**
     * The text color used while enabled: the custom color if one is set, otherwise the color
     * resource of the current type.
     */
    private val actualTextColor: Int
        get() = if (customTextColor == -1) ContextCompat.getColor(context, typeState.textColor)
        else customTextColor

    /**
     * The loader is square: width and height both come from the height state's loaderSize
     * dimension.
     */
    private fun setLoaderSize(buttonHeight: ButtonHeightState) {
        val lp = binding.progressBar.layoutParams.apply {
            width = resources.getDimensionPixelOffset(buttonHeight.loaderSize)
            height = resources.getDimensionPixelOffset(buttonHeight.loaderSize)
        }
        binding.progressBar.layoutParams = lp
    }

    /**
     * Set up another style for button's text.
     */
    private fun setButtonTextStyle(buttonHeight: ButtonHeightState) {
        binding.textView.run {
            setTextAppearance(buttonHeight.textAppearance)
            isSingleLine = true
            isAllCaps = true
            // Applied after the text appearance, because a text appearance can carry its own color
            // that would otherwise replace the state color.
            setTextColor(stateTextColor())
        }
    }

    private fun setLoaderBackground(buttonType: ButtonTypeState) {
        // The spinner is the progress bar's background image, and showLoader rotates the whole
        // view. The `when` covers every type, so a new enum entry will not compile until it is
        // mapped here.
        val resId = when (buttonType) {
            ButtonTypeState.PRIMARY -> R.drawable.mts_pay_sdk_uikit_ic_spinner_always_white_medium
            ButtonTypeState.PRIMARY_ALTERNATIVE -> R.drawable.mts_pay_sdk_uikit_ic_spinner_inverted_medium
            ButtonTypeState.SECONDARY -> R.drawable.mts_pay_sdk_uikit_ic_spinner_default_medium
            ButtonTypeState.GHOST -> R.drawable.mts_pay_sdk_uikit_ic_spinner_default_medium
            ButtonTypeState.SECONDARY_INVERTED -> R.drawable.mts_pay_sdk_uikit_ic_spinner_default_medium
            ButtonTypeState.SECONDARY_NEGATIVE -> R.drawable.mts_pay_sdk_uikit_ic_spinner_negative_medium
            ButtonTypeState.SECONDARY_NEGATIVE_INVERTED -> R.drawable.mts_pay_sdk_uikit_ic_spinner_negative_medium
            ButtonTypeState.BLUR -> R.drawable.mts_pay_sdk_uikit_ic_spinner_always_white_medium
            ButtonTypeState.ALWAYS_WHITE -> R.drawable.mts_pay_sdk_uikit_ic_spinner_always_black_medium
        }
        binding.progressBar.background = ContextCompat.getDrawable(context, resId)
    }

    /**
     * Always re-enables the button through setEnabled, whatever its enabled state was before the
     * loader started. setEnabled runs while the progress bar is still visible.
     */
    public fun hideLoader() {
        isEnabled = true
        binding.progressBar.clearAnimation()
        binding.progressBar.visibility = View.GONE
        binding.textContainer.visibility = View.VISIBLE
        loaderState = ButtonLoaderState.DISABLED
        binding.root.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_NONE
    }

    /**
     * The private flag is cleared without calling setEnabled, so the background and alpha keep
     * their active look. updateBackground treats a visible loader as active.
     */
    private fun showLoader() {
        enabled = false
        binding.textContainer.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // One full turn about the view's center every 1000 ms, repeating until hideLoader clears
        // the animation.
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        binding.progressBar.startAnimation(rotateAnimation)
        loaderState = ButtonLoaderState.ENABLED
        // A polite live region lets screen readers announce the loading state without interrupting
        // speech.
        binding.root.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }

    /**
     * Based on progress bar visibility, not on loaderState, so it reports what is actually on
     * screen.
     */
    private fun isLoaderShowing(): Boolean = binding.progressBar.isVisible
    /**
     * Builds a new GradientDrawable on each call. An inactive button (disabled and not loading)
     * gets the inactive control color and 60% alpha; otherwise the type color and full opacity.
     */
    private fun updateBackground(buttonHeight: ButtonHeightState, buttonType: ButtonTypeState) {
        val c = context
        val isActive = isEnabled || isLoaderShowing()
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.color = ColorStateList.valueOf(ContextCompat.getColor(c, buttonType.backgroundColor))
        backgroundDrawable.cornerRadius = c.resources.getDimension(buttonHeight.cornerRadius)
        if (isActive.not()) {
            backgroundDrawable.color = ColorStateList.valueOf(
                ContextCompat.getColor(c, R.color.mts_pay_sdk_uikit_control_inactive)
            )
        }
        background = backgroundDrawable
        alpha = if (isEnabled || isLoaderShowing()) 1.0f else 0.6f
    }

    override fun isEnabled(): Boolean = this.enabled

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches always return true. A disabled or loading button consumes them without clicking,
        // and they do not reach parent views.
        if (isEnabled) super.onTouchEvent(event)
        return true
    }


    /**
     * Both icons are scaled to the height state's icon size. A right drawable in custom mode is
     * passed through unchanged: not resized and not tinted.
     */
    private fun updateCompoundDrawables(
        leftDrawable: Drawable?,
        rightDrawable: Drawable?,
        customRightDrawable: Boolean,
        buttonHeight: ButtonHeightState
    ) {
        val viewHeight = resources.getDimensionPixelOffset(buttonHeight.iconSize)
        var left = leftDrawable?.drawableToBitmap(resources, viewHeight)
        var right = if (customRightDrawable) rightDrawable
        else rightDrawable?.drawableToBitmap(resources, viewHeight)
        val view = binding.textView

        // The check uses the original drawable's type, and the tint is applied to the converted
        // result.
        if (leftDrawable is VectorDrawable) {
            left = left?.tintDrawable(
                buttonType = typeState,
                isEnabled = isEnabled
            )
        }

        if (rightDrawable is VectorDrawable && customRightDrawable.not()) {
            right = right?.tintDrawable(
                buttonType = typeState,
                isEnabled = isEnabled
            )
        }

        view.setCompoundDrawablesWithIntrinsicBounds(
            left,
            null,
            right,
            null
        )
        view.compoundDrawablePadding = view.resources.getDimensionPixelOffset(buttonHeight.drawablePadding)
    }

    /**
     * mutate keeps this tint from spreading to other drawables that share state loaded from the
     * same resource. A custom text color also becomes the icon color while enabled. When disabled,
     * the secondary icon color is used in every case.
     */
    private fun Drawable.tintDrawable(buttonType: ButtonTypeState, isEnabled: Boolean): Drawable {
        val tintState = mutate()

        val actualIconColor = if (isEnabled) {
            if (customTextColor == -1) {
                when (buttonType) {
                    ButtonTypeState.PRIMARY -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_greyscale_0
                    )
                    ButtonTypeState.BLUR -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_greyscale_0
                    )
                    ButtonTypeState.PRIMARY_ALTERNATIVE -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_text_inverted
                    )
                    ButtonTypeState.SECONDARY -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_icon_primary
                    )
                    ButtonTypeState.GHOST -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_icon_primary
                    )
                    ButtonTypeState.SECONDARY_INVERTED -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_icon_primary
                    )
                    ButtonTypeState.SECONDARY_NEGATIVE -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_accent_negative
                    )
                    ButtonTypeState.SECONDARY_NEGATIVE_INVERTED -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_accent_negative
                    )
                    ButtonTypeState.ALWAYS_WHITE -> ContextCompat.getColor(
                        context,
                        R.color.mts_pay_sdk_uikit_greyscale_900
                    )
                }
            } else {
                customTextColor
            }
        } else {
            ContextCompat.getColor(context, R.color.mts_pay_sdk_uikit_icon_secondary)
        }
        DrawableCompat.setTint(tintState, actualIconColor)
        return tintState
    }

    /**
     * Restoring goes through setEnabled and the customTextColor setter, so colors and icons are
     * rebuilt. A saved -1 leaves the current color unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is ButtonSavedState) {
            super.onRestoreInstanceState(state.superState)
            isEnabled = state.enabled
            customTextColor = state.position

        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * A loading button is saved as enabled. The loader itself is not saved, so after restore the
     * button comes back enabled with no spinner.
     */
    override fun onSaveInstanceState(): Parcelable {
        return ButtonSavedState(super.onSaveInstanceState()).also {
            it.enabled = isEnabled || isLoaderShowing()
            // The ButtonSavedState field named position carries the custom text color.
            it.position = customTextColor
        }
    }

    /**
     * The framework state is updated first, then the private flag. The refreshes below read the
     * private flag through isEnabled and stateTextColor.
     */
    public override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        updateBackground(
            buttonHeight = heightState,
            buttonType = typeState
        )
        updateCompoundDrawables(
            leftDrawable = leftDrawable,
            rightDrawable = rightDrawable,
            customRightDrawable = customRightDrawable,
            buttonHeight = heightState
        )
        binding.textView.setTextColor(stateTextColor())
    }

    /**
     * Reads the private flag, so it also returns the tertiary color while the loader is running.
     */
    private fun stateTextColor(): Int = if (enabled) {
        actualTextColor
    } else {
        ContextCompat.getColor(context, R.color.mts_pay_sdk_uikit_text_tertiary)
    }

    /**
     * Inflated with no parent, then added as the only child. The root FrameLayout is passed twice
     * to FrameBinding, as both root and containerFrame.
     */
    private fun initViews() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mts_pay_sdk_uikit_layout_mts_button, null, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.additionalContent
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.additionalContent) != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
            if (progressBar != null) {
                val rootLayout = view as FrameLayout
                missingId = R.id.textContainer
                val textContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.textContainer)
                if (textContainer != null) {
                    missingId = R.id.textView
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                    if (textView != null) {
                        binding = FrameBinding(rootLayout, progressBar, rootLayout, textContainer, textView)
                        addView(binding.root)
                        // Sets the first accessibility delegate with the current text. The text
                        // and loaderState setters replace it later.
                        ViewCompat.setAccessibilityDelegate(binding.root, ButtonAccessibilityDelegate(text, this))
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Thrown from both constructors when the layout lacks a required child, so the view cannot
        // be created at all.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
