/*
 * Shows a text tooltip in a PopupWindow next to an anchor view, with a tinted arrow that points at
 * the anchor. The constructor measures the anchor against the screen and works out four candidate
 * placements with their size limits. It then picks a screen sector from where the anchor's center
 * sits, or from the configured gravity, and builds a FrameLayout holding the text and the arrow.
 * show() registers a one-shot global layout listener and posts TooltipShower. Once the content has
 * been measured, that listener may move the tooltip to a placement where the text fits, computes
 * the popup coordinates and arrow margins, and schedules RepositionTask on the main handler.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import ru.telvolin.design.TooltipSector

import ru.telvolin.design.TooltipGravity

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlin.NoWhenBranchMatchedException
import kotlin.math.min

import runnables.RepositionTask

import ru.jalnotro.R
import ru.telvolin.paysdkuikit.StyleableAttrs
import ru.telvolin.paysdkuikit.ext.dimenToPx

internal class PopupTooltip(internal val config: TooltipConfig) {

    internal val anchorView: View = config.anchorView
    private val contentView: FrameLayout
    private val textView: TextView
    private val arrowView: ImageView
    internal val popup: PopupWindow

    /**
     * This is a var because the constructor halves it when the anchor sits close to a horizontal
     * screen edge. Every later clamp uses the value after that halving.
     */
    private var screenPadding = config.context.resources
        .getDimension(R.dimen.mts_pay_sdk_uikit_tooltip_default_screen_padding).toInt()
    private val anchorMargin = config.context.resources
        .getDimension(R.dimen.mts_pay_sdk_uikit_tooltip_margin_from_anchor)
    /**
     * Kept here and shared with the show, reposition and dismiss helpers that receive this
     * instance.
     */
    internal var animatorSet: AnimatorSet? = null

    /**
     * Filled once in init in the order LEFT, TOP, RIGHT, BOTTOM. The layout listener looks entries
     * up by gravity with first(), so every gravity it can ask for must be present.
     */
    private val placements = arrayListOf<GravityConstraint>()
    /**
     * Starts from the anchor's position or the configured gravity. The layout listener can
     * reassign it when the text does not fit, and the arrow drawable and offsets are derived from
     * its ordinal.
     */
    private var sector: TooltipSector

    /**
     * Bound to the main looper so the delayed RepositionTask runs on the UI thread, whatever
     * thread posts it.
     */
    internal val handler = Handler(Looper.getMainLooper())

    init {
        // Clipping stays off while the content is first measured. The layout listener switches it
        // on just before the final update().
        popup = PopupWindow(config.context).apply {
            isClippingEnabled = false
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        contentView = FrameLayout(config.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Hidden until ShowAnimatorListener sees its animation start, so the unpositioned
            // first layout is never visible.
            visibility = View.INVISIBLE
        }

        val anchorRect = anchorView.getBoundsInWindow()
        val (screenWidth, screenHeight) = config.context.getScreenSize().let { it.width to it.height }

        // Halves the padding when half an arrow width to either side of the anchor center would
        // cross the padded edge. Example: width 1080, padding 32, ARROW_WIDTH 108, centerX 1030:
        // 1030+54=1084 > 1048, so the padding becomes 16.
        if (anchorRect.centerX() + (ARROW_WIDTH / 2) > (screenWidth - screenPadding) ||
            anchorRect.centerX() - (ARROW_WIDTH / 2) < screenPadding
        ) {
            screenPadding /= 2
        }

        //Здесь хранится информация о положении ввью
        placements.addAll(
            listOf(
                //где ввью не перекрывает якорь
                GravityConstraint(
                    Gravity.LEFT,
                    (anchorRect.left - screenPadding - MARGIN).toInt(),
                    minOf(
                        screenHeight - screenPadding * 2,
                        min(
                            (screenHeight - anchorRect.centerY() - config.context.getNavigationBarHeight()).toInt() * 2,
                            anchorRect.centerY().toInt() * 2
                        )
                    ) //минимум между максимальной возможной высотой попапа и высотой вью
                ),
                //x = ширина экрана - paddings, y = верхняя граница вью - padding - margin - ARROW_HEIGHT
                GravityConstraint(
                    Gravity.TOP,
                    screenWidth - screenPadding * 2,
                    (anchorRect.top - screenPadding - MARGIN - ARROW_HEIGHT).toInt()
                ),
                //где ввью не перекрывает anchor
                GravityConstraint(
                    Gravity.RIGHT,
                    (screenWidth - screenPadding - MARGIN - anchorRect.right).toInt(),
                    minOf(
                        screenHeight - screenPadding * 2,
                        min(
                            (screenHeight - anchorRect.centerY() - config.context.getNavigationBarHeight()).toInt() * 2,
                            anchorRect.centerY().toInt() * 2
                        )
                    ) //минимум между максимальной возможной высотой попапа и высотой вью
                ),
                //x = ширина экрана - paddings, y = screenHeight - нижняя граница вью - padding - margin - navbar height
                GravityConstraint(
                    Gravity.BOTTOM,
                    screenWidth - screenPadding * 2,
                    (screenHeight - anchorRect.bottom - MARGIN - screenPadding - config.context.getNavigationBarHeight()).toInt()
                )
            )
        )

        // Divided by the screen size below, this gives fractions from 0 to 1, which are matched
        // against each sector's xStart..xEnd and yStart..yEnd ranges.
        val anchorCenterCoordinates = PointF(anchorRect.centerX(), anchorRect.centerY())

        // Takes the first sector whose ranges contain the anchor center. first() throws
        // NoSuchElementException if no sector covers that point.
        sector = TooltipSector.values().first {
            anchorCenterCoordinates.x / screenWidth.toFloat() in it.xStart..it.xEnd
                    && anchorCenterCoordinates.y / screenHeight.toFloat() in it.yStart..it.yEnd
        }
        // Only ordinals 1 to 4 replace the position-derived sector; any other non-NO gravity keeps
        // it.
        if (config.gravity != TooltipGravity.NO) {
            // сектор выбирается с противоположной стороны от желаемого положения подсказки
            sector = when (config.gravity.ordinal) {
                1 -> TooltipSector.MIDDLE_MIDDLE_RIGHT
                2 -> TooltipSector.MIDDLE_MIDDLE_LEFT
                3 -> TooltipSector.BOTTOM_CENTER
                4 -> TooltipSector.TOP_CENTER
                else -> sector
            }
        }

        val text = TextView(config.context).apply {
            setTextAppearance(R.style.MTSPay_SdkUiKit_Typography2_P4_RegularCompact)
            text = this@PopupTooltip.config.text
            setTextColor(this@PopupTooltip.config.textColor)
            // These LinearLayout params are swapped for FrameLayout params once the view is added
            // to the FrameLayout. The layout listener depends on that when it casts them.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0f
            ).apply {
                gravity = Gravity.CENTER
            }
            // The rounded, tinted rectangle is the text's own background. The arrow is a separate
            // view tinted with the same color so the two look like one shape.
            val bgTooltip = GradientDrawable().apply {
                setTint(this@PopupTooltip.config.backgroundColor)
                cornerRadius = this@PopupTooltip.config.cornerRadius
            }
            background = bgTooltip
            setPadding(
                R.dimen.mts_pay_sdk_uikit_tooltip_text_horizontal_padding.dimenToPx(this@PopupTooltip.config.context),
                R.dimen.mts_pay_sdk_uikit_tooltip_text_vertical_padding.dimenToPx(this@PopupTooltip.config.context),
                R.dimen.mts_pay_sdk_uikit_tooltip_text_horizontal_padding.dimenToPx(this@PopupTooltip.config.context),
                R.dimen.mts_pay_sdk_uikit_tooltip_text_vertical_padding.dimenToPx(this@PopupTooltip.config.context)
            )
        }
        textView = text

        arrowView = ImageView(config.context).apply {
            // The arrow direction comes from the sector chosen above. If the layout listener later
            // changes the sector, it replaces this drawable.
            val arrowDrawable = ContextCompat.getDrawable(
                config.context,
                sector.getArrowDrawable()
            )
            arrowDrawable?.setTint(config.backgroundColor)
            setImageDrawable(arrowDrawable)
        }
        (contentView as ViewGroup).addView(textView)
        contentView.addView(arrowView)
        popup.contentView = contentView
        // A background is set together with outside-touchable so that a touch outside the popup
        // can dismiss it. TooltipDismissListener receives both this tooltip and the popup.
        popup.setBackgroundDrawable(ColorDrawable())
        popup.isOutsideTouchable = true
        popup.setOnDismissListener(TooltipDismissListener(this, popup))
    }

    fun show() {
        // Calling show() again while the popup is visible does nothing, so the listeners are not
        // registered twice.
        if (popup.isShowing) {
            return
        }

        // Both listeners are registered before TooltipShower is posted, so the first layout of the
        // shown content triggers positioning. A detached anchor dismisses the popup.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        anchorView.addOnAttachStateChangeListener(attachListener)

        // Running through the anchor's message queue delays the display until after the current
        // frame's work on the anchor.
        anchorView.post(TooltipShower(this))
    }

    /**
     * Every style is read from the anchor's theme; a caller can then override any var before
     * building the PopupTooltip.
     */
    class TooltipConfig(anchorView: View) {
        var gravity: TooltipGravity = TooltipGravity.NO

        lateinit var context: Context

        lateinit var anchorView: View

        var backgroundColor: Int

        var cornerRadius: Float

        var text: CharSequence?

        var textColor: Int

        init {
            val anchorContext = anchorView.context
            // Indices 0 to 4 below are positions in StyleableAttrs.tooltipAttrIds, so reordering that
            // array breaks every read. The array is recycled at the end of init.
            val attributes = anchorContext.obtainStyledAttributes(0, StyleableAttrs.tooltipAttrIds)
            context = anchorContext
            this.anchorView = anchorView

            // Each read falls back to a library color or dimension resource when the attribute is
            // absent.
            backgroundColor =
                attributes.getColor(
                    R.styleable.PaySdkUiKitTooltip_mtsPaySdkUiKitTooltipBackgroundColor,
                    ContextCompat.getColor(anchorContext, R.color.mts_pay_sdk_uikit_background_inverted)
                )

            cornerRadius =
                attributes.getDimension(
                    R.styleable.PaySdkUiKitTooltip_mtsPaySdkUiKitTooltipCornerRadius,
                    anchorContext.resources.getDimension(R.dimen.mts_pay_sdk_uikit_tooltip_corners_default)
                )

            // Stays null when the theme does not set it, which leaves the TextView empty.
            text = attributes.getString(R.styleable.PaySdkUiKitTooltip_mtsPaySdkUiKitTooltipText)

            textColor =
                attributes.getColor(
                    R.styleable.PaySdkUiKitTooltip_mtsPaySdkUiKitTooltipTextColor,
                    ContextCompat.getColor(anchorContext, R.color.mts_pay_sdk_uikit_text_inverted)
                )

            // Values 1 to 4 map to a side; 0, the default, and any other number mean NO, which
            // keeps the automatic sector choice.
            gravity = attributes.getInteger(
                1,
                0
            ).let {
                when (it) {
                    1 -> TooltipGravity.LEFT
                    2 -> TooltipGravity.RIGHT
                    3 -> TooltipGravity.TOP
                    4 -> TooltipGravity.BOTTOM
                    else -> TooltipGravity.NO
                }
            }
            attributes.recycle()
        }
    }

    internal val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        // Dismisses the popup when the anchor leaves its window, so the tooltip is not left
        // pointing at a view that is gone.
        override fun onViewDetachedFromWindow(v: View) {
            popup.dismiss()
        }
    }

    /**
     * Тут находятся процессы позиционирования вью
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so positioning runs once per show(). The maxWidth and margin changes
            // below cause another layout, and this listener no longer reacts to it.
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            var textX = 0f
            var textY = 0f

            val anchorRect = anchorView.getBoundsInWindow()
            val anchorCenterCoordinates = PointF(anchorRect.centerX(), anchorRect.centerY())
            val arrowLayoutParams = arrowView.layoutParams as FrameLayout.LayoutParams
            val textLayoutParams = textView.layoutParams as FrameLayout.LayoutParams

            val screenSize = config.context.getScreenSize()
            val screenWidth: Int = screenSize.width

            //В случае, если юзер явно установил желаемое местоположение, высчитываем подходящий для нашего размера переданный сектор
            if (config.gravity != TooltipGravity.NO) {
                // Turns the forced sector into the side the tooltip occupies. The three top
                // ordinals map to BOTTOM, the three middle-middle columns to RIGHT or LEFT, and
                // the rest to TOP.
                var resultGravity = when (sector.ordinal) {
                    0, 1, 2 -> Gravity.BOTTOM
                    3, 6, 9 -> Gravity.RIGHT
                    4, 7, 10, 12, 13, 14 -> Gravity.TOP
                    5, 8, 11 -> Gravity.LEFT
                    else -> throw NoWhenBranchMatchedException()
                }

                var fnd = placements.first {
                    it.gravity == resultGravity
                }

                //сначала переносим ввью в приоритетные позиции в соответствии с переданным сектором, если место позволяет, то он остается там,
                //если не влезает, то переносится в позиции по умолчанию
                val placesByDefaultPriority = mutableListOf(
                    true to Gravity.TOP, true to Gravity.BOTTOM, false to Gravity.RIGHT, false to Gravity.LEFT
                )

                // Remembers whether the requested side is vertical (TOP or BOTTOM). The fallback
                // below tries the other side of the same orientation before switching.
                var isVertical = placesByDefaultPriority.first {
                    it.second == resultGravity
                }.first

                placesByDefaultPriority.removeAll { it.second == resultGravity }

                var isSectorChanged = false
                // Example: TOP is requested and the text is 300 px tall, but TOP allows 200.
                // BOTTOM is tried next, then RIGHT, then LEFT. The loop stops once the text fits
                // or no candidates remain, and in the second case it keeps the last one even if it
                // is too small.
                while (
                    (textView.width > fnd.maxWidth ||
                            textView.height > fnd.maxHeight) && placesByDefaultPriority.isNotEmpty()
                ) {

                    val actualVisualW = placesByDefaultPriority.firstOrNull {
                        it.first == isVertical
                    } ?: placesByDefaultPriority.first()

                    resultGravity = actualVisualW.second
                    // Each fallback side gets the fixed sector that init uses for the same
                    // gravity, so the cases below treat it like an explicit request.
                    sector = when (actualVisualW.second) {
                        Gravity.LEFT -> TooltipSector.MIDDLE_MIDDLE_RIGHT
                        Gravity.RIGHT -> TooltipSector.MIDDLE_MIDDLE_LEFT
                        Gravity.TOP -> TooltipSector.BOTTOM_CENTER
                        Gravity.BOTTOM -> TooltipSector.TOP_CENTER
                        else -> TooltipSector.MIDDLE_MIDDLE_CENTER
                    }
                    fnd = placements.first {
                        it.gravity == actualVisualW.second
                    }

                    placesByDefaultPriority.remove(actualVisualW)
                    isSectorChanged = true
                }

                // The arrow image only changes when the sector changed, because a different sector
                // can need a different arrow direction.
                if (isSectorChanged) {
                    val arrowDrawable = ContextCompat.getDrawable(config.context, sector.getArrowDrawable())
                    arrowDrawable?.setTint(config.backgroundColor)
                    arrowView.setImageDrawable(arrowDrawable)
                }
            }

            var needToUpdateArrowWidthManually = false
            val defaultPadding = screenPadding

            // The branch is chosen by ordinal, so the TooltipSector declaration order must match
            // these groups. Any ordinal not listed leaves textX and textY at 0.
            when (sector.ordinal) {
                //сценарий, когда попап появляется над или под якорем, по центру якоря с учетом границ экрана
                0, 1, 2, 4, 7, 10, 12, 13, 14 -> {
                    // Centers the content on the anchor and then clamps it to the padded screen.
                    // Example: width 1080, padding 32, anchor centerX 1000, width 400: textX 800,
                    // then 800+400 ≥ 1048, so textX becomes 648.
                    textX = anchorCenterCoordinates.x - (contentView.width / 2)

                    //Учет выхода за границы
                    //Если левая часть всплывашки выходит за границы
                    //то позиционируем по левому краю
                    if (textX > defaultPadding) {
                        //Если правая часть выходит за границы, то прижимаем к правому краю
                        if (textX + textView.width >= screenWidth - defaultPadding) {
                            textX = (screenWidth - defaultPadding - textView.width).toFloat()
                            if (textX <= defaultPadding) {
                                textX = defaultPadding.toFloat()
                            }
                        }
                    } else {
                        textX = defaultPadding.toFloat()
                    }

                    // For the TOP_* sectors the tooltip sits below the anchor, and MARGIN on the
                    // text leaves room for the arrow above it. Otherwise the tooltip sits above
                    // the anchor and the arrow is pushed below the text.
                    textY = if (listOf(
                            TooltipSector.TOP_LEFT,
                            TooltipSector.TOP_CENTER,
                            TooltipSector.TOP_RIGHT
                        ).contains(sector)
                    ) {
                        //смещение вью, учитывая то, что бэкграунд - всплывашка с закрашенным треугольником
                        textLayoutParams.topMargin = MARGIN
                        anchorRect.bottom + anchorMargin
                    } else {
                        arrowLayoutParams.topMargin = textView.height
                        (anchorRect.top - contentView.height - MARGIN - anchorMargin)
                    }

                    // The text may not grow past the right padding from its final x. The arrow's
                    // left margin is set so that the arrow is centered on the anchor relative to
                    // the popup's left edge.
                    val defDiffbetweenRightAndTextRight = (screenWidth - screenPadding - textX).toInt()
                    arrowLayoutParams.leftMargin =
                        ((anchorRect.left - textX - ((ARROW_WIDTH - anchorView.width) / 2))).toInt()

                    textView.maxWidth = defDiffbetweenRightAndTextRight
                }
                //сценарий, когда текст отображается у левой границы якоря
                5, 8, 11 -> {
                    // Places the text so its right edge ends MARGIN plus anchorMargin left of the
                    // anchor. If that spills past either padded edge, it is pinned to the left
                    // padding and the arrow offset is computed from the space left.
                    textX = anchorRect.left - textView.width - MARGIN - anchorMargin

                    //учет выхода за границы
                    //Если левая часть выходит за границы экрана - ограничиваем ширину
                    if (textX > defaultPadding) {
                        if (textX + textView.width >= screenWidth - defaultPadding) {
                            textX = defaultPadding.toFloat()
                            needToUpdateArrowWidthManually = true
                        }
                    } else {
                        textX = defaultPadding.toFloat()
                        needToUpdateArrowWidthManually = true
                    }

                    // Sector 5 lines the arrow up with the anchor top, 8 centers the content on
                    // the anchor, and the remaining ones line it up with the anchor bottom. The
                    // arrow gravity below follows the same split.
                    textY = when (sector.ordinal) {
                        5 -> anchorRect.top - (arrowView.height - anchorView.height) / 2
                        8 -> anchorCenterCoordinates.y - contentView.height / 2f
                        else -> anchorRect.top + anchorRect.height() - contentView.height + (arrowView.height - anchorView.height) / 2
                    }

                    // Space between the pinned x and the anchor. MARGIN is taken off so the arrow
                    // fits between the text and the anchor.
                    val maxWidth = (anchorRect.left - textX - anchorMargin).toInt()

                    textView.maxWidth = maxWidth - MARGIN
                    arrowLayoutParams.leftMargin =
                        if (needToUpdateArrowWidthManually) {
                            maxWidth - MARGIN
                        } else {
                            // When the text is not pinned, the arrow starts right at the text's
                            // right edge.
                            textView.width
                        }
                    arrowLayoutParams.gravity = when (sector.ordinal) {
                        5 -> Gravity.TOP
                        8 -> Gravity.CENTER_VERTICAL
                        else -> Gravity.BOTTOM
                    }
                }

                //сценарий, когда текст отображается у правой границы якоря
                3, 6, 9 -> {
                    // Starts the content anchorMargin past the anchor's right edge. The text's
                    // left margin of MARGIN leaves that strip for the arrow.
                    textX = anchorRect.left + anchorRect.width() + anchorMargin

                    textY = when (sector.ordinal) {
                        3 -> anchorRect.top - (arrowView.height - anchorView.height) / 2
                        6 -> anchorCenterCoordinates.y - contentView.height / 2f
                        else -> anchorRect.top + anchorRect.height() - contentView.height + (arrowView.height - anchorView.height) / 2
                    }

                    //Если правая часть выходит за границы экрана - ограничиваем ширину
                    val maxWidth = (screenWidth - screenPadding - anchorMargin - textX).toInt()

                    textView.maxWidth = maxWidth - MARGIN
                    arrowLayoutParams.gravity = when (sector.ordinal) {
                        3 -> Gravity.TOP
                        6 -> Gravity.CENTER_VERTICAL
                        else -> Gravity.BOTTOM
                    }

                    textLayoutParams.leftMargin = MARGIN
                }
            }

            // The params are reassigned so the margin and gravity changes made above are applied.
            arrowView.layoutParams = arrowLayoutParams
            popup.isClippingEnabled = true
            // Moves the popup to the computed window coordinates and keeps its current size.
            popup.update(
                textX.toInt(),
                textY.toInt(),
                popup.width,
                popup.height
            )
            // The positioned tooltip fades in 150 ms after this layout, on the main-thread handler.
            handler.postDelayed(RepositionTask(this@PopupTooltip), 150)
        }
    }

    /**
     * Only the start callback matters: it reveals the content that was kept invisible during
     * measurement.
     */
    internal class ShowAnimatorListener(private val popupTooltip: PopupTooltip) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            popupTooltip.contentView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Pixel sizes converted from dp that are shared by the placement limits in init and the
     * offsets in the layout listener.
     */
    companion object {
        val MARGIN = dpToPx(8)
        val ARROW_WIDTH = dpToPx(36)
        val ARROW_HEIGHT = dpToPx(56)
    }
}
