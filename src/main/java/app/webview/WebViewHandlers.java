/*
 * Static hooks for a web view plug-in: page start and finish do nothing, and client certificate
 * requests are cancelled.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.ClientCertRequest;
import android.webkit.WebView;

import ru.telvolin.sso.network.WebViewPlugIn;

public final class WebViewHandlers {
    public static void onPageStarted(WebViewPlugIn plugIn, WebView view, String url, Bitmap favicon) {
    }

    public static void onPageFinished(WebViewPlugIn plugIn, WebView view, String url) {
    }

    // Client certificates are never provided, so the request is declined.
    public static void onReceivedClientCertRequest(WebViewPlugIn plugIn, WebView view, ClientCertRequest request) {
        // The null guard avoids a NullPointerException when no request object is passed.
        if (request != null) {
            request.cancel();
        }
    }

}
