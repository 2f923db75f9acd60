/*
 * Attaches a Glide request listener built from three lambdas, passed to CallbackRequestListener in
 * the order finally, failure, success. By default onSuccess and onFailed return false and
 * onFinally does nothing.
 */
package ru.jalnotro.main.utils.extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import listeners.CallbackRequestListener
import com.bumptech.glide.request.target.Target

fun <T> RequestBuilder<T>.onResult(
    onSuccess: (resource: T?, target: Target<T>?) -> Boolean = { _, _ -> false },
    onFailed: (e: GlideException?) -> Boolean = { false },
    onFinally: () -> Unit = {},
) = listener(
    CallbackRequestListener<T>(
        onFinally,
        onFailed,
        onSuccess,
    )
)
