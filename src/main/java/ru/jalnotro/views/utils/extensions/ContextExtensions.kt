/*
 * Extension helpers on Context and FragmentActivity for pixel conversion, theme and dimension
 * lookup, keyboard control, launching another app and loading images with Glide from suspending
 * code. The two image loaders turn Glide's callback-style loading into a suspending call through
 * suspendCancellableCoroutine. resumeIfActive lets a callback that arrives late drop its value
 * instead of resuming the continuation again.
 */
package ru.jalnotro.views.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import app.callbacks.GlideCallbackListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.internal.ViewUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger
import ru.jalnotro.R
import app.image.transform.MaskTransformation

/**
 * The multiplication runs before the integer division, so 10 dp at densityDpi 480 gives 10 * 480 /
 * 160 = 30 px. Any remainder is truncated, not rounded.
 */
fun Context.dpToPx(dp: Int) = dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

/**
 * A fresh TypedValue starts with resourceId 0, so an attribute missing from the theme yields 0.
 */
fun Context.getThemeResourceId(@AttrRes attr: Int): Int = TypedValue().apply {
    theme.resolveAttribute(attr, this, true)
}.resourceId

/**
 * data holds the raw resolved value, such as a packed color. It is only meaningful for attributes
 * that resolve to a simple value.
 */
fun Context.getThemeAttributeValue(@AttrRes attr: Int): Int = TypedValue().apply {
    theme.resolveAttribute(attr, this, true)
}.data

fun Context.getDimenPixelSize(@DimenRes dimenResId: Int): Int =
    resources.getDimensionPixelSize(dimenResId)

/** The same lookups with the context passed last, as most views call them. */
fun getThemeAttributeValue(@AttrRes attr: Int, context: Context): Int = context.getThemeAttributeValue(attr)

fun getDimenPixelSize(@DimenRes dimenResId: Int, context: Context): Int = context.getDimenPixelSize(dimenResId)

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.hideKeyboard(view: View) {
    // The safe cast means that if the service is not an InputMethodManager, nothing happens.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

suspend fun Context.loadImageAsBitmap(icon: String?): Bitmap? {
    // The continuation is handed to BitmapTarget, so how the call resumes depends on that target.
    // The launcher icon serves as both the placeholder and the error image.
    return suspendCancellableCoroutine { cont ->
        val target = Glide.with(this)
            .asBitmap()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .load(icon)
            .into(BitmapTarget(cont))
        // Cancelling the calling coroutine clears the Glide request bound to the target.
        cont.invokeOnCancellation {
            Glide.with(this)
                .clear(target)
        }
    }
}

suspend fun Context.loadPreApprovalIcon(icon: String?): Bitmap? =
    Glide.with(this)
        .load(icon)
        .placeholder(R.drawable.ic_appicon_placeholder)
        .error(R.drawable.ic_appicon_placeholder)
        .transform(CenterCrop(), MaskTransformation())
        .run {
            // An off-screen, laid-out view gives Glide a sized target to load into.
            val imageView = ImageView(this@loadPreApprovalIcon)
            // Fixed 100 by 100 pixel bounds give Glide a size to load into without a layout pass.
            imageView.layout(0, 0, 100, 100)
            imageView.draw(Canvas())
            // The first listener callback resumes with null and the second with its drawable. A
            // null drawable skips toBitmap, and the function then returns null.
            suspendCancellableCoroutine<Drawable?> { cont ->
                this.listener(
                    GlideCallbackListener(
                        { cont.resumeIfActive(null) },
                        { drawable: Drawable? -> cont.resumeIfActive(drawable) },
                    )
                ).into(imageView)
            }
        }?.toBitmap()

fun Context.openApp(packageName: String) {
    // getLaunchIntentForPackage returns null when the package has no launch activity, and in that
    // case nothing happens and nothing is logged.
    packageManager.getLaunchIntentForPackage(packageName)?.apply {
        // FLAG_ACTIVITY_NEW_TASK allows a context that is not an activity to start the launch
        // activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(this)
        } catch (t: Throwable) {
            // Every Throwable from startActivity is logged and swallowed, so the caller never sees
            // a failure.
            AppLogger.error(t, "Failed to open the app")
        }
    }
}

/**
 * Checking isActive drops a value that arrives after the continuation was cancelled or already
 * resumed, so a duplicate callback is ignored.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resumeWith(Result.success(value))
}

/**
 * Returns null once the continuation is cancelled or completed, which suits safe calls with ?.
 */
fun <T> CancellableContinuation<T>.takeIfActive() =
    if (isActive) this else null

/**
 * The suppression is needed for ViewUtils, a Material helper marked as restricted API.
 */
@SuppressLint("RestrictedApi")
suspend fun FragmentActivity.showKeyboard(view: View?) {
    window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
    )
    view?.isFocusableInTouchMode = true
    view?.requestFocus()
    // Suspends for 100 ms after the focus request before showing the keyboard. With a null view,
    // only the soft input mode is set.
    delay(100)
    // API 30 and later use the window insets controller, while older versions fall back to
    // ViewUtils.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        view?.windowInsetsController?.show(android.view.WindowInsets.Type.ime())
    } else {
        view?.let { ViewUtils.showKeyboard(it, true) }
    }
}

/** The size of a dimension resource in whole pixels. */
fun Context.dimenToPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
