package ru.jalnotro.views.adapters

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import d8.e_2
import e8.i_2

/**
 * b marks the error state and c clears it. Both return false after reporting.
 */
class ImageLoadErrorListener(
    val onErrorStateChanged: (isError: Boolean) -> Unit,
) : e_2<Drawable> {

    override fun b(e: GlideException?): Boolean {
        onErrorStateChanged(true)
        return false
    }

    override fun c(
        resource: Drawable?,
        target: i_2<Drawable>?,
    ): Boolean {
        onErrorStateChanged(false)
        return false
    }

}
