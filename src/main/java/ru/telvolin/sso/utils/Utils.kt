/*
 * Shared helpers for the SSO client: SDK request headers, Base64 conversion, posting work to the
 * main thread or a background thread, polling with retry, and checks on screen size and
 * orientation. Each helper stands alone, with no shared state.
 */
package ru.telvolin.sso.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutorService
import okhttp3.Response
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.network.RequestCallback

private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

private const val CLIENT_VERSION = "5.7.2"

@Suppress("Deprecation")
public fun defaultWidthPx(): Int = (475 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

public fun getSdkHeaders(clientId: String): Map<String, String> {
    return mapOf(
        "X-SDK-APPVersion" to SSOAccountDependencies.appVersion.toString(),
        "X-SDK-Name" to "Login",
        "X-SDK-ClientId" to clientId,
        "X-SDK-Platform" to "Android",
        "X-SDK-Version" to CLIENT_VERSION
    )
}

@Suppress("REDUNDANT_PROJECTION")
/**
 * Encoding string to base64.
 */
public fun String.encodeBase64(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

/**
 * Decoding string from base64.
 */
public fun String.decodeBase64(): String = String(Base64.decode(this, Base64.DEFAULT))

/**
 * Post block to main thread
 * */
public fun postToMain(bloc: () -> Unit) {
    Handler(Looper.getMainLooper()).post {
        bloc()
    }
}

/**
 * Builds the status text from the code and message, leaving out an empty message: 404 with "Not
 * Found" gives "404, Not Found", and 200 with "" gives "200".
 */
public fun Response.formatStatus(): String {
    val parts = listOf(
        code.toString(),
        message
    )

    val nonEmptyParts = parts.filter { it.isNotEmpty() }
    return nonEmptyParts.joinToString(separator = ", ")
}

/**
 * Checks the condition up to [times] + 1 times, sleeping after each unsuccessful check
 */
public fun retry(times: Int, condition: () -> NoOpListeners, delayBetweenRetry: Long) {
    // With times = 2 the condition is checked at most 3 times. Each failed check, including the
    // last, is followed by a sleep, and returning NoOpCallback stops at once.
    repeat(times + 1) {
        if (condition() is NoOpListeners.NoOpCallback) return
        Thread.sleep(delayBetweenRetry)
    }
}

public fun FragmentActivity.isTablet(): Boolean {
    val configuration = resources.configuration

    // Tablets are detected by a smallest screen width of at least 600 dp, so the result does not
    // change on rotation.
    return configuration.smallestScreenWidthDp >= 600
}

/**
 * Tints a mutated copy of the drawable using [Drawable.setColorFilter]
 * in [PorterDuff.Mode.SRC_IN] mode.
 */
@Suppress("Deprecation")
public fun Drawable.tintDrawable(color: Int) {
    val mutated = mutate()
    // mutate keeps the color filter from reaching other drawables that share this drawable's
    // constant state.
    mutated.setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

public val defaultValue: Int = 0

public fun ExecutorService.executeAsync(callback: RequestCallback) {
    execute { callback.invoke() }
}

public fun runSafely(block: () -> Unit) {
    // Any Exception thrown by the block is swallowed without logging; Errors still propagate.
    try {
        block.invoke()
    } catch (_: Exception) {
    }
}

public fun runInBackground(callable: () -> Unit) {
    Thread { callable() }.start()
}

public fun FragmentActivity.isLandscape(): Boolean {
    val configuration = resources.configuration

    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
