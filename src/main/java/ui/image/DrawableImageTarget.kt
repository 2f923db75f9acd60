package ui.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import e8.e_2
import f8.d_2
import ru.telvolin.paysdkuikit.ext.hide
import ru.telvolin.paysdkuikit.ext.show

class DrawableImageTarget(val imageView: ImageView) : e_2<Drawable>(imageView) {

    /**
     * Remembers the last visibility applied, so hide and show run only on a change. It starts as
     * VISIBLE.
     */
    var visibility: Int = View.VISIBLE

    /**
     * Hides the view once a placeholder is set, so it is not shown empty.
     */
    override fun f(placeholder: Drawable?) {
        super.f(placeholder)

        if (visibility != View.GONE) {
            imageView.hide()
            visibility = View.GONE
        }
    }

    /**
     * Shows the view again when a resource arrives.
     */
    override fun h(resource: Drawable, transition: d_2<in Drawable>?) {
        super.h(resource, transition)

        if (visibility != View.VISIBLE) {
            imageView.show()
            visibility = View.VISIBLE
        }
    }
}
