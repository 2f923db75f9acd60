/*
 * A warning panel inflated from its layout. Assigning a WarningContent fills the icon, title and
 * optional hint, sets the refresh button's text and visibility, may show a message bar, and may
 * unset the button container's top constraint. The layout holds two refresh buttons. A styled
 * attribute read at construction keeps one and hides the other, and only the kept button is used
 * by content and by the refresh listener.
 */
package ru.jalnotro.views.presentation.views.warning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.WarningViewBinding
import com.google.android.material.button.MaterialButton
import ru.jalnotro.R
import ru.jalnotro.main.feature.feed.presentation.adapter.genre.DispatchClickListener
import ru.jalnotro.views.presentation.entity.WarningContent
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.toVisibility
import androidx.viewbinding.ViewBindings

class WarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * This must stay above binding, because initialisers run in declaration order and bindViews
     * needs the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_warning, this, true)
    }

    private val binding = bindViews()

    /**
     * Assigning null only stores the value, so the views keep showing the previous content.
     */
    var content: WarningContent? = null
        set(value) {
            field = value
            value?.also {
                binding.icon.setImageResource(it.iconResId)
                binding.title.setText(it.titleResId)

                // A null buttonText leaves the button without text.
                refreshButton.text = it.buttonText?.resolve(context)
                refreshButton.visibility = it.isRefreshable.toVisibility()
                invalidate()

                // A value of 0 means no message. The bar appears only when MsgBar.createOrNull
                // returns one for this view.
                if (it.toastMessage != 0) {
                    MsgBar.createOrNull(this)?.run {
                        msgBarView.setText(it.toastMessage)
                        show()
                    }
                }

                // -1 is ConstraintLayout's UNSET value and removes the container's top-to-bottom
                // constraint. Nothing here restores it for a later non-dismissible content.
                if (it.isDismissible) {
                    (binding.container.layoutParams as? ConstraintLayout.LayoutParams)?.topToBottom =
                        -1
                }

                binding.subtitle.apply {
                    // The subtitle is visible only when hintResId is non-null. Otherwise it is
                    // hidden, but its old text is not cleared.
                    it.hintResId?.let { setText(it) }
                    isVisible = it.hintResId != null
                }
            }
        }

    /**
     * This is assigned once in the init below, after binding exists. Both content and
     * setOnRefreshClickListener rely on it.
     */
    private val refreshButton: MaterialButton

    init {
        refreshButton = context.theme
            .obtainStyledAttributes(attrs, R.styleable.WarningView, 0, 0)
            .run {
                // Reads index 0 of the WarningView styleable, with a default of 0. A value of 1
                // keeps the big button, and any other value keeps the small one. The TypedArray is
                // recycled before the choice is made.
                val visibility = getInt(0, 0)
                recycle()

                if (visibility == 1) {
                    binding.refreshSmall.isVisible = false
                    binding.refreshBig
                } else {
                    binding.refreshBig.isVisible = false
                    binding.refreshSmall
                }
            }
    }

    // Looks up the inflated child views; a missing one fails with its resource name.
    private fun bindViews(): WarningViewBinding {
        // id tracks the current lookup, so the exception names the first missing view. All six
        // views that are found are passed to the binding.
        var id = R.id.bRefreshBig
        val refreshBig = ViewBindings.findChildViewById<View>(this, id) as MaterialButton?
        if (refreshBig != null) {
            id = R.id.bRefreshSmall
            val refreshSmall = ViewBindings.findChildViewById<View>(this, id) as MaterialButton?
            if (refreshSmall != null) {
                id = R.id.ivErrorIcon
                val icon = ViewBindings.findChildViewById<View>(this, id) as ImageView?
                if (icon != null) {
                    id = R.id.lButtons
                    val container = ViewBindings.findChildViewById<View>(this, id) as FrameLayout?
                    if (container != null) {
                        id = R.id.tvErrorMessage
                        val title = ViewBindings.findChildViewById<View>(this, id) as TextView?
                        if (title != null) {
                            id = R.id.tvErrorMessageDescription
                            val subtitle = ViewBindings.findChildViewById<View>(this, id) as TextView?
                            if (subtitle != null) {
                                return WarningViewBinding(
                                    this,
                                    refreshBig,
                                    refreshSmall,
                                    icon,
                                    container,
                                    title,
                                    subtitle,
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setOnRefreshClickListener(listener: (content: WarningContent) -> Unit) {
        // Only the button chosen at construction gets this listener, and calling this again
        // replaces the previous one.
        refreshButton.setOnClickListener(
            DispatchClickListener(1, listener, this)
        )
    }
}
