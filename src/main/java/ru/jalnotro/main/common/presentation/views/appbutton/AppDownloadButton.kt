/*
 * Implements a download button view. It inflates its own layout, looks up each child view it
 * needs, and reads size, progress style, width, colours and caption styling from XML attributes
 * once, at construction. After that, observeEvents collects one-off actions from the view model
 * and handles each one: opening an app, asking for login, showing a message bar or opening a promo
 * page. bindLifecycle collects UI states and redraws the button, both progress indicators and the
 * caption on each emission, using the colour fields that the init block filled.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBindings
import app.binding.ProgressStateBinding
import app.button.ButtonAction
import com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.collectIn
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.presentation.views.rectprogress.RectProgress
import ru.jalnotro.views.utils.extensions.findFragment
import ru.jalnotro.views.utils.extensions.getDimenPixelSize
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.loadImage
import ru.jalnotro.views.utils.extensions.openApp
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import ru.jalnotro.views.utils.extensions.setStrikeThrough

@SuppressLint("CustomViewStyleable", "ResourceType")
class AppDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : BaseAppDowloadButton(context, attrs, 0) {

    /**
     * Inflated in init and passed as the base class's layout resource.
     */
    override val layoutId: Int get() = R.layout.view_dowload_button

    /**
     * Reports the size that was read from attributes, so the base class sees the same value that
     * bindLifecycle branches on.
     */
    override val downloadButtonType: DownloadButtonSize get() = downloadButtonSize

    /**
     * Defaults to SMALL when the attribute is absent. It is replaced by the attribute's value in
     * init.
     */
    var downloadButtonSize: DownloadButtonSize = DownloadButtonSize.SMALL
    var downloadProgressType: DownloadProgressType = DownloadProgressType.REACT
    /**
     * Holds the width read from android:layout_width. bindLifecycle restores the button to this
     * width whenever it is not using the narrow downloading layout.
     */
    var layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Nullable in type, but init either assigns it or throws, so the later safe calls always reach
     * the views.
     */
    private val views: ProgressStateBinding?

    init {
        // With attachToRoot set to true, inflate returns this view itself, so every lookup below
        // searches this button's children.
        val view = LayoutInflater.from(context).inflate(layoutId, this, true)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup uses missingView, which returns Nothing. The elvis result is therefore
        // non-null, and a layout without the ID fails construction with that ID's resource name in
        // the message.
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnMain)
            ?: missingView(R.id.btnMain)
        val group = ViewBindings.findChildViewById<Group>(view, R.id.downloadingGroup)
            ?: missingView(R.id.downloadingGroup)
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.icDownloadLogo)
            ?: missingView(R.id.icDownloadLogo)
        val progressIndicator =
            ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.pbCircularLoading)
                ?: missingView(R.id.pbCircularLoading)
        val rectProgress = ViewBindings.findChildViewById<RectProgress>(view, R.id.pbReactLoading)
            ?: missingView(R.id.pbReactLoading)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription)
            ?: missingView(R.id.tvDescription)
        // The result is discarded. This lookup only makes construction fail when tvDownloading is
        // absent from the layout.
        ViewBindings.findChildViewById<TextView>(view, R.id.tvDownloading)
            ?: missingView(R.id.tvDownloading)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvPercentage)
            ?: missingView(R.id.tvPercentage)
        views = ProgressStateBinding(
            view,
            actionButton,
            group,
            iconImage,
            progressIndicator,
            rectProgress,
            titleText,
            subtitleText
        )

        // A one-entry attribute array, so index 0 below refers to layout_width.
        val layoutWidthAttrs = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.layout_width)
        )

        // The raw indices 0 to 11 used below must match the order of entries in the
        // AppDownloadButton styleable array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDownloadButton, 0, 0)
        // Any exception inside this block ends it early and is swallowed, for example an index
        // past an enum's values or a non-ConstraintLayout parent. Attributes not yet read keep
        // their defaults, and both recycle calls below still run.
        runCatching {
            // getLayoutDimension returns MATCH_PARENT, WRAP_CONTENT or a pixel size. It falls back
            // to WRAP_CONTENT when the attribute is missing.
            layoutWidth = layoutWidthAttrs.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            val lp = actionButton.layoutParams
            lp.width = layoutWidth
            actionButton.layoutParams = lp

            // The stored integer is used as an ordinal, so a missing attribute gives 0, the first
            // constant.
            downloadButtonSize = DownloadButtonSize.values()[typedArray.getInt(7, 0)]

            downloadProgressType = DownloadProgressType.values()[typedArray.getInt(6, 0)]

            // A missing colour leaves the field's current value in place instead of clearing it.
            typedArray.getColorStateList(3)
                ?.let { buttonBackgroundTintList = it }

            typedArray.getColorStateList(1)
                ?.let { buttonDownloadingBackgroundTintList = it }

            typedArray.getColorStateList(0)
                ?.let { buttonDownloadedBackgroundTintList = it }

            typedArray.getColorStateList(2)
                ?.let { buttonInstalledBackgroundTintList = it }

            typedArray.getColorStateList(8)
                ?.let { buttonTextColorList = it }

            typedArray.getColorStateList(10)
                ?.let { buttonDownloadingTextColorList = it }

            typedArray.getColorStateList(9)
                ?.let { buttonDownloadedTextColorList = it }

            typedArray.getColorStateList(11)
                ?.let { buttonInstalledTextColorList = it }

            // Falls back to the micro caption style when no appearance is given.
            titleText.setTextAppearance(
                typedArray.getResourceId(
                    4,
                    R.style.TextAppearance_App_Other_Caption_Micro
                )
            )

            with(titleText) {
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // Only the top margin is replaced. A missing dimension gives 0, which removes any
                // top margin from the layout, and fractions are truncated, so 7.6f becomes 7 px.
                lp.setMargins(
                    lp.leftMargin,
                    typedArray.getDimension(5, 0f).toInt(),
                    lp.rightMargin,
                    lp.bottomMargin
                )
                layoutParams = lp
            }
        }
        typedArray.recycle()
        layoutWidthAttrs.recycle()

        // The listener is attached only after the binding and attributes are in place.
        views?.actionButton?.setDebounceClickListener(1000L, ActionClickListener(this, 0))
    }

    override fun observeEvents() {
        // The lifecycle owner is looked up from the view tree at call time, so the result depends
        // on where the view is attached when this runs.
        viewModel?.actions?.collectIn(findViewTreeLifecycleOwner()) { event ->
            when (event) {
                is ButtonAction.OpenApp -> context.openApp(event.packageName)
                is ButtonAction.ShowAskLoginDialog ->
                    showLoginDialogCallback(event.args.postLoginAction!!)
                is ButtonAction.ShowMsgDialog -> {
                    val msgErrorInfo = event.info
                    // The message is dropped when no fragment view is found or MsgBar.createOrNull returns
                    // null.
                    findFragment()?.view?.let { fragmentView ->
                        MsgBar.createOrNull(fragmentView)?.let { msgBar ->
                            val title = msgErrorInfo.text.resolve(context)
                            // The title comes from the event's text and the description from its
                            // optional secondary text. Both are resolved against this view's
                            // context.
                            val barView = msgBar.msgBarView
                            barView.setText(title)
                            barView.setDescription(msgErrorInfo.secondaryText?.resolve(context))
                            msgBar.show()
                        }
                    }
                }
                ButtonAction.OpenAPlusPage -> showAPlusPromoPageCallback()
            }
        }
    }

    override fun bindLifecycle(viewLifecycleOwner: LifecycleOwner?) {
        // The icon is loaded once per bind, not per state, and only for the LARGE size.
        if (downloadButtonSize == DownloadButtonSize.LARGE) {
            views?.iconImage?.loadImage(appInfo?.iconUrl)
        }

        // Each emission redraws the whole button. Emissions with a null buttonUiState are skipped,
        // so the views keep whatever the previous state set.
        viewModel?.buttonUiState?.collectIn(viewLifecycleOwner) { type ->
            val state = type.buttonUiState
            if (state != null) {
                views?.apply {
                    // True only when the size is LARGE. Every later branch that tests this flag
                    // therefore applies to LARGE buttons only.
                    val isSmallButton = downloadButtonSize == DownloadButtonSize.LARGE
                    val isDownloading = state.isDownloading
                    val isInstalling = state.isInstalling

                    with(actionButton) {
                        if (isSmallButton) {
                            // Downloading or installing uses the inset_sm resource for both top
                            // and bottom insets; any other state uses inset_xxs.
                            val inset = if (isDownloading || isInstalling) {
                                R.dimen.inset_sm
                            } else {
                                R.dimen.inset_xxs
                            }

                            insetTop = getDimenPixelSize(inset, this@AppDownloadButton.context)
                            insetBottom = getDimenPixelSize(inset, this@AppDownloadButton.context)

                            setTextAppearance(
                                if (isDownloading) {
                                    R.style.TextAppearance_App_P3_Middle
                                } else {
                                    R.style.TextAppearance_App_P1_Middle
                                }
                            )
                        }

                        // The first matching case wins. Downloading or installing comes first,
                        // then downloaded, then installed, then the default colours. A state that
                        // is both downloaded and installed therefore gets the downloaded colours.
                        val color = if (isDownloading || isInstalling) {
                            setTextColor(buttonDownloadingTextColorList)
                            buttonDownloadingBackgroundTintList
                        } else {
                            when {
                                state.isDownloaded -> {
                                    setTextColor(buttonDownloadedTextColorList)
                                    buttonDownloadedBackgroundTintList
                                }
                                state.isInstalled -> {
                                    setTextColor(buttonInstalledTextColorList)
                                    buttonInstalledBackgroundTintList
                                }
                                else -> {
                                    setTextColor(buttonTextColorList)
                                    buttonBackgroundTintList
                                }
                            }
                        }
                        backgroundTintList = color
                    }

                    val loadingProgress = state.loadingProgress
                    // Progress values change only while loading. Otherwise the last values stay,
                    // and the indicators are hidden further down.
                    if (state.isLoading) {
                        val progress: Int? = loadingProgress?.progress
                        // A null or negative progress switches both indicators to indeterminate. A
                        // value of 45 draws rectProgress at 0.45f and the circle at 45 of 100.
                        if (progress != null && progress >= 0) {
                            rectProgress.setProgress(progress.toFloat() / 100)
                            progressIndicator.visibility =
                                if (!progressIndicator.isIndeterminate) VISIBLE else GONE
                            progressIndicator.isIndeterminate = false
                            progressIndicator.max = 100
                            progressIndicator.progress = progress
                        } else {
                            rectProgress.setType(RectProgress.Type.INDETERMINATE)
                            progressIndicator.visibility =
                                if (progressIndicator.isIndeterminate) VISIBLE else GONE
                            progressIndicator.isIndeterminate = true
                        }
                    }
                    with(actionButton) {
                        // A LARGE button shrinks to wrap its content while downloading. Every
                        // other case returns it to layoutWidth.
                        val width = if (isSmallButton && isDownloading) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            layoutWidth
                        }
                        val lp = layoutParams
                        if (lp.width != width) {
                            lp.width = width
                        }
                        layoutParams = lp
                    }
                    // While loading, REACT shows rectProgress and CIRCLE shows progressIndicator.
                    // Neither shows when not loading. This decides the indicator's final
                    // visibility, whatever was set above.
                    rectProgress.visibility = if (state.isLoading
                        && downloadProgressType == DownloadProgressType.REACT
                    ) {
                        VISIBLE
                    } else {
                        GONE
                    }
                    progressIndicator.visibility = if (state.isLoading
                        && downloadProgressType == DownloadProgressType.CIRCLE
                    ) {
                        VISIBLE
                    } else {
                        GONE
                    }
                    with(actionButton) {
                        text = state.buttonText.resolve(this@AppDownloadButton.context)
                        isEnabled = state.isEnabled
                    }
                    with(group) {
                        // The downloading group appears only for a LARGE button that is
                        // downloading.
                        visibility = if (isDownloading && isSmallButton) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    }
                    // The first matching branch decides the caption. The percentage branch updates
                    // subtitleText and leaves titleText's visibility as it was.
                    if (state.isLoading && !showDownloadProgress) {
                        titleText.visibility = GONE
                    } else if (isSmallButton && isDownloading) {
                        // A missing or negative progress shows 0, so null or -5 both give "0" in
                        // the formatted string.
                        val percentage = (loadingProgress?.progress ?: 0).coerceAtLeast(0)
                        subtitleText.text =
                            context?.getString(R.string.common_percentage, percentage.toString())
                    } else if (state.isLoading && !isInstalling) {
                        titleText.visibility = VISIBLE
                        titleText.text = state.loadingText?.resolve(context)
                        titleText.setStrikeThrough(false)
                    } else {
                        // A null or blank description hides the caption. Otherwise the caption
                        // shows the description with its themed colour and strike-through flag.
                        if (state.descriptionText?.resolve(context).isNullOrBlank()) {
                            titleText.visibility = GONE
                        } else {
                            titleText.visibility = VISIBLE
                            titleText.text = state.descriptionText?.resolve(context)
                            titleText.setTextColor(
                                getThemeAttributeValue(state.descriptionTextColor, context)
                            )
                            titleText.setStrikeThrough(state.descriptionStrikethroughText)
                        }
                    }
                }
            }
        }
    }
}
