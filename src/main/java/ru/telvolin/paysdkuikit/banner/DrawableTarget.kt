/*
 * Adapts a Glide CustomTarget to two callbacks: the loaded drawable goes to onCompleteLoad, and
 * when Glide clears the load, the placeholder, which may be null, goes to onClear.
 */
package ru.telvolin.paysdkuikit.banner

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(
    val onCompleteLoad: (Drawable) -> Unit,
    val onClear: (Drawable?) -> Unit
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onCompleteLoad(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        onClear(placeholder)
    }
}
