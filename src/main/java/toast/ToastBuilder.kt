/*
 * Builds a long-duration, bottom-anchored Toast from a custom layout with an optional icon and
 * message. Callers set the message and may change bottomMargin before calling createToast, while
 * subclasses supply the icon by overriding getIcon. Each createToast call inflates a fresh view,
 * so one builder can produce several toasts.
 */
package toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenToPx

open class ToastBuilder(private val context: Context) {

    private var message: String? = null

    /**
     * Y offset in pixels from the bottom edge, resolved from a dimension resource at construction.
     * Reassigning it affects only toasts created afterwards.
     */
    var bottomMargin: Int = R.dimen.pay_sdk_uikit_toast_bottom_margin.dimenToPx(context)

    fun setMessage(message: String) {
        this.message = message
    }

    /**
     * Throws NullPointerException naming the first missing child id when the layout lacks the
     * container, image or message view.
     */
    fun createToast(): Toast {
        val icon = getIcon()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.pay_sdk_uikit_toast_view, null, false)

        // Looks up the required child views; the id of the first missing one is reported.
        var missingId = R.id.paySdkUiKitToastContainer
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkUiKitToastContainer) as ConstraintLayout?) != null) {
            missingId = R.id.paySdkUiKitToastImageView
            val imageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkUiKitToastImageView) as ImageView?
            if (imageView != null) {
                missingId = R.id.paySdkUiKitToastTextViewMessage
                val messageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.paySdkUiKitToastTextViewMessage) as TextView?
                if (messageView != null) {
                    // Assumes the inflated root is a FrameLayout; any other root type throws
                    // ClassCastException.
                    val root = view as FrameLayout

                    messageView.let { textView ->
                        textView.text = this.message
                        // Hides the text when no message was set or it is empty, leaving only the
                        // icon.
                        textView.isVisible = !this.message.isNullOrEmpty()
                    }

                    imageView.let { image ->
                        image.setImageDrawable(icon)
                        // With the base getIcon returning null, the image view is hidden.
                        image.isVisible = icon != null
                    }

                    return Toast(root.context).apply {
                        setGravity(Gravity.BOTTOM, 0, bottomMargin)
                        duration = Toast.LENGTH_LONG
                        setView(root)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    internal open fun getIcon(): Drawable? = null
}
