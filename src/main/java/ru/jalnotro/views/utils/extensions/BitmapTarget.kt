/*
 * Bridges a Glide bitmap load to a suspended coroutine. Each Glide callback resumes the given
 * continuation: with the loaded bitmap, or with the error or placeholder drawable converted to a
 * bitmap, or with null when that drawable is absent.
 */
package ru.jalnotro.views.utils.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CancellableContinuation

internal class BitmapTarget(private val continuation: CancellableContinuation<Bitmap?>) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resumeIfActive(errorDrawable?.toBitmap())
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resumeIfActive(resource)
    }

    /**
     * Clearing the target also resumes, so the waiting coroutine is released with the placeholder
     * instead of staying suspended.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        continuation.resumeIfActive(placeholder?.toBitmap())
    }
}
