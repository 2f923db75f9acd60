/*
 * Wraps a MsgBarView in a Material transient bottom bar. It restyles the bar's root with a
 * drawable, a theme-derived tint and zero padding, and makes a tap on it dismiss the bar.
 * Factory.create finds a host parent from any view, inflates the content and builds the bar, and
 * createOrNull turns a null view or any failure into null. setAction wires the content's button so
 * a click runs the caller's callback and then dismisses with the action event.
 */
package ru.jalnotro.views.presentation.views.msg

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.binding.MsgBarViewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class MsgBar(
    parent: ViewGroup,
    val msgBarView: MsgBarView
) : BaseTransientBottomBar<MsgBar>(
    parent.getContext(),
    parent, msgBarView, msgBarView
) {
    /**
     * Always true, so the root click listener below always dismisses.
     */
    val shouldAnimate: Boolean = true

    /** The message line (tvMessage), the one MsgBarView.setText writes. */
    val messageView: TextView
        get() = msgBarView.binding.subtitleText

    init {
        view.setBackgroundResource(R.drawable.background_msg)
        view.setBackgroundTintList(
            ColorStateList.valueOf(
                view.context.getThemeAttributeValue(
                    R.attr.colorOverlayDarken
                )
            )
        )
        view.setPadding(0, 0, 0, 0)
        view.setOnClickListener { if (shouldAnimate) dismiss() }
        // 0 matches the library's LENGTH_LONG constant, not a zero-millisecond display.
        duration = 0
    }

    /**
     * A null description leaves the current one as it is. 0 reaches MsgBarView, which hides the
     * description line.
     */
    fun setDescription(description: Int?) {
        if (description != null) {
            msgBarView.setDescription(description)
        }
    }

    fun setAction(
        text: String?,
        onClick: () -> Unit
    ) {
        // The callback runs before the dismiss. If it throws, the bar is not dismissed.
        val action: () -> Unit = { onClick.invoke(); dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) }
        val binding: MsgBarViewBinding = msgBarView.binding
        val button = binding.actionButton
        // A null or blank text hides the button, but the click listener is still installed.
        button.visibility = if (text != null && !text.isBlank()) View.VISIBLE else View.GONE
        button.setText(text)
        button.setOnClickListener(
            ClickDispatcher(
                action,
                0
            )
        )
    }

    companion object Factory {
        fun create(view: View): MsgBar {
            // Walks up the hierarchy to a CoordinatorLayout or the window's content frame
            var viewParent: View? = view
            var parentView:ViewGroup? = null
            do {
                if (viewParent is CoordinatorLayout) {
                    parentView = viewParent
                    break
                }
                // A CoordinatorLayout or the content frame ends the search at once. Any other
                // FrameLayout is only remembered and overwritten by higher ones. For example, a
                // view inside FrameLayout A inside FrameLayout B, with no CoordinatorLayout or
                // content frame above, ends with B.
                if (viewParent is FrameLayout) {
                    // android.R.id.content
                    if (viewParent.id == 16908290) {
                        parentView = viewParent
                        break
                    }
                    parentView = viewParent
                }
                if (viewParent != null) {
                    val parent = viewParent.parent
                    viewParent = if (parent is View) parent else null
                }
            } while (viewParent != null)
            // This throws when neither a CoordinatorLayout nor a FrameLayout was found on the way
            // up.
            parentView ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            val inflater = LayoutInflater.from(view.context)
            // With attachToRoot false the parent only supplies layout params. If the layout's root
            // is not a MsgBarView, the cast throws ClassCastException.
            val factoryView = inflater.inflate(
                R.layout.layout_msg_bar,
                parentView,
                false
            ) as MsgBarView
            return MsgBar(parentView, factoryView)
        }

        /**
         * runCatching also swallows the missing-parent and cast exceptions from create, returning
         * null for them.
         */
        fun createOrNull(view: View?): MsgBar? {
            return runCatching {
                if (view != null) create(view) else null
            }
                .getOrNull()
        }
    }
}
