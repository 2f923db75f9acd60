/*
 * Finds a context's Activity, and rebuilds a blur view's delegate from that Activity's content
 * root and window background.
 */
package app.ui.blur

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import ru.telvolin.paysdkuikit.granat.blur.MtsPaySdkUiKitBlurView

internal fun Context.findActivity(): Activity? {
    var context: Context? = this
    // Walks baseContext through the wrappers and returns null if no Activity appears.
    while (context is ContextWrapper) {
        if (context is Activity)
            return context
        context = context.baseContext
    }
    return null
}

internal fun MtsPaySdkUiKitBlurView.setupBlur(activity: Activity) {
    val decorView = activity.window.decorView
    val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
    val windowBackground = decorView.background

    val algorithm = RenderScriptBlur(rootView.context)

    // Frees the old delegate's listener and algorithm before the delegate is replaced.
    blurDelegate.destroy()
    val blurController = BlurView(
        blurView = this,
        rootView = rootView,
        overlayColor = overlayColor,
        blurAlgorithm = algorithm,
    )
    blurDelegate = blurController
    blurController.background = windowBackground
    blurController.blurRadius = 25f
    // Starts disabled, which removes the listener that the constructor added.
    blurController.setBlurEnabled(false)
}
