/*
 * Top view of a screen with back and close buttons and either a title with an optional subtitle or
 * a logo. Two separate entry points set its state. Assigning titleType maps a TitleConfig onto the
 * visibility and text of the five child views, and the legacy setTitleType maps a TitleType onto a
 * similar set of changes. Neither path records the other's state, so the last call made decides
 * what is shown. Back and close clicks are forwarded to onBackPressed and onClosePressed.
 */
package ru.telvolin.paysdkuikit.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fx.CenteredTitleType
import fx.EmptyTitleType
import fx.HiddenTitleType
import fx.LogoTitleType
import fx.MiniWidgetTitle
import fx.TitleType
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.colorInt
import ru.telvolin.paysdkuikit.ext.dimenPx
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitIconButton
import app.view.setDebouncedClickListener

/**
 * Top view of any screen. Has back button, could show title and subtitle.
 */
class PaySdkUIKitViewTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val backButton: PaySdkUiKitIconButton
    private val closeButton: PaySdkUiKitIconButton

    // Устаревший способ задания типа заголовка
    private var legacyTitleType: TitleType = EmptyTitleType()

    private val titleText: TextView
    private val subtitleText: TextView
    private val logoView: ImageView

    var onBackPressed: (() -> Unit)? = null
    var onClosePressed: (() -> Unit)? = null

    /**
     * The initializer does not run the setter, so until titleType is assigned, the child views
     * keep the state the inflated layout gives them.
     */
    var titleType: TitleConfig = TitleConfig.FlagTitleConfig(true)
        set(value) {
            field = value
            // Each branch sets the visibility of all five views, so switching configs leaves no
            // stale visibility. Only the optional branch writes texts, and those remain on views
            // that later get hidden.
            when (value) {
                is TitleConfig.LogoTitleConfig -> {
                    backButton.isGone = true
                    closeButton.isVisible = true
                    titleText.isGone = true
                    subtitleText.isGone = true
                    logoView.isVisible = true
                }
                is TitleConfig.FlagTitleConfig -> {
                    // FlagTitleConfig(false) leaves only the close button visible, while true
                    // shows the back button as well.
                    backButton.isVisible = value.visible
                    closeButton.isVisible = true
                    titleText.isGone = true
                    subtitleText.isGone = true
                    logoView.isGone = true
                }
                is TitleConfig.OptionalTitleConfig -> {
                    backButton.isVisible = value.visible
                    closeButton.isVisible = true
                    titleText.text = value.title
                    // A null or empty title or subtitle hides its view, so title "Pay" with a null
                    // subtitle shows one line.
                    titleText.isGone = value.title.isNullOrEmpty()
                    subtitleText.text = value.subtitle
                    subtitleText.isGone = value.subtitle.isNullOrEmpty()
                    logoView.isGone = true
                }
            }
        }

    init {
        View.inflate(context, R.layout.pay_sdk_uikit_title, this)
        setPadding(
            dimenPx(R.dimen.mts_pay_sdk_uikit_title_padding_horizontal, context),
            dimenPx(R.dimen.mts_pay_sdk_uikit_title_padding_vertical, context),
            dimenPx(R.dimen.mts_pay_sdk_uikit_title_padding_horizontal, context),
            dimenPx(R.dimen.mts_pay_sdk_uikit_title_padding_vertical, context)
        )
        backButton = findViewById(R.id.paySdkUiKitTitleButtonBack)
        closeButton = findViewById(R.id.paySdkUiKitTitleButtonClose)
        titleText = findViewById(R.id.paySdkUiKitTitleTextViewTitle)
        subtitleText = findViewById(R.id.paySdkUiKitTitleTextViewSubtitle)
        logoView = findViewById(R.id.paySdkUiKitTitleImageViewLogo)
        // The lambdas read the callbacks at click time, so the callbacks can be assigned later.
        // While a callback is null, a click on its button does nothing.
        setDebouncedClickListener({ onBackPressed?.invoke() }, backButton)
        setDebouncedClickListener({ onClosePressed?.invoke() }, closeButton)
    }

    // Устаревший метод
    fun setTitleType(titleType: TitleType) {
        // Hidden and logo types fall through to hide the title at the end. Mini-widget, centered
        // and empty types return early with the title shown. This method never touches
        // subtitleText, and an unlisted type is stored but changes no view.
        legacyTitleType = titleType
        when (titleType) {
            is HiddenTitleType -> {
                backButton.isVisible = false
                closeButton.isVisible = true
                logoView.isVisible = false
            }
            is MiniWidgetTitle -> {
                backButton.isVisible = false
                closeButton.isVisible = true
                // legacyTitleType was just set to the argument, so this is the argument's own
                // title resource. Left alignment here contrasts with centering in the next branch.
                titleText.text = titleText.context.getString(legacyTitleType.titleRes)
                titleText.setTextColor(colorInt(R.color.mts_pay_sdk_uikit_text_primary, titleText.context))
                titleText.gravity = Gravity.LEFT
                titleText.isVisible = true
                // Returning early skips the last line of the method, which would hide the title
                // again.
                return
            }
            is CenteredTitleType -> {
                backButton.isVisible = true
                closeButton.isVisible = true
                titleText.text = titleText.context.getString(legacyTitleType.titleRes)
                titleText.setTextColor(colorInt(R.color.mts_pay_sdk_uikit_text_primary, titleText.context))
                titleText.gravity = Gravity.CENTER
                titleText.isVisible = true
                return
            }
            is LogoTitleType -> {
                backButton.isVisible = false
                closeButton.isVisible = true
                logoView.isVisible = true
            }
            is EmptyTitleType -> {
                backButton.isVisible = true
                closeButton.isVisible = true
                logoView.isVisible = false
                titleText.isVisible = true
                // Unlike the hidden type, this shows the back button and keeps the title view
                // visible with its text cleared.
                titleText.setText("")
                return
            }
            else -> return
        }
        // Only the hidden and logo branches reach this line. The gravity and color set by an
        // earlier call stay as they were.
        titleText.isVisible = false
    }

    companion object {
        val defaultValue: Int = 0
    }
}
