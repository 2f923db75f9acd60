package listeners

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener made of callbacks: onFailed for a failed load, onSuccess for a ready resource,
 * and onFinally after either. A callback's true result tells Glide the event was handled.
 */
class CallbackRequestListener<T>(
    private val onFinally: () -> Unit,
    private val onFailed: (e: GlideException?) -> Boolean,
    private val onSuccess: (resource: T?, target: Target<T>?) -> Boolean,
) : RequestListener<T> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean =
        try {
            onFailed(e)
        } finally {
            onFinally()
        }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        try {
            onSuccess(resource, target)
        } finally {
            onFinally()
        }
}
