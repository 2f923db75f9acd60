package ru.telvolin.paysdkuikit.banner

import android.graphics.drawable.Drawable
import e8.c_2
import f8.d_2

/**
 * The load callback always gets a non-null drawable; the clear callback may get null.
 */
class DrawableTarget(
    val onCompleteLoad: (Drawable) -> Unit,
    val onClear: (Drawable?) -> Unit
) : c_2<Drawable>() {

    override fun h(resource: Drawable, transition: d_2<in Drawable>?) {
        onCompleteLoad(resource)
    }

    override fun j(placeholder: Drawable?) {
        onClear(placeholder)
    }
}
