package testing

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView, which keeps what the app posts to it (`postUrl`, which Robolectric's engine drops)
 * for the host's browser (`start.Program`) to load. Use with `@Config(shadows = [PostingWebView::class])`.
 */
@Implements(WebView::class)
class PostingWebView : ShadowWebView() {
    /** The address and form body posted last and not loaded yet. */
    var posted: Pair<String, ByteArray>? = null

    @Implementation
    fun postUrl(url: String, postData: ByteArray) {
        posted = url to postData
    }
}
