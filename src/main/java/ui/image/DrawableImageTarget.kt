/*
 * A Glide target that shows its ImageView when a drawable loads and hides it when loading fails.
 * It records the last visibility it applied, so show and hide are called only when that visibility
 * changes.
 */
package ui.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.telvolin.paysdkuikit.ext.hide
import ru.telvolin.paysdkuikit.ext.show

class DrawableImageTarget(val imageView: ImageView) : DrawableImageViewTarget(imageView) {

    /**
     * Starts as VISIBLE, so the first successful load does not call show; a failure followed by a
     * success calls hide and then show.
     */
    var visibility: Int = View.VISIBLE

    /**
     * Hides the view when the image fails to load, so it is not shown empty.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        if (visibility != View.GONE) {
            imageView.hide()
            visibility = View.GONE
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)

        if (visibility != View.VISIBLE) {
            imageView.show()
            visibility = View.VISIBLE
        }
    }
}
