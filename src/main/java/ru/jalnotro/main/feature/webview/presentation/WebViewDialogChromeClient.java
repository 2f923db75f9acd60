/*
 * Forwards WebView load progress to the dialog's view model. Every progress callback at 80 or
 * above calls onPageLoaded, so updates of 85 and then 100 would call it twice.
 */
package ru.jalnotro.main.feature.webview.presentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebViewDialogChromeClient extends WebChromeClient {
    public final WebViewDialog dialog;

    // Notifies the view model once the page is mostly loaded.
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        if (progress >= 80) {
            WebViewViewModel viewModel = this.dialog.getViewModel();
            viewModel.onPageLoaded();
        }
    }

    public WebViewDialogChromeClient(WebViewDialog dialog) {
        this.dialog = dialog;
    }
}
