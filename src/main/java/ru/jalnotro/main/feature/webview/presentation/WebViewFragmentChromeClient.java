package ru.jalnotro.main.feature.webview.presentation;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.binding.DetailScreenBinding;

public final class WebViewFragmentChromeClient extends WebChromeClient {
    public final WebViewFragment fragment;

    // Hides the loading view once the page is mostly loaded.
    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // Runs on every update at 80 or above. Hiding an already hidden view again is harmless.
        if (progress >= 80) {
            // binding may be null, so the animation view is hidden only when it exists.
            DetailScreenBinding binding = this.fragment.binding;
            View animationView = binding != null ? binding.animation : null;
            if (animationView != null) {
                // GONE, so the view also stops taking layout space.
                animationView.setVisibility(View.GONE);
            }
        }
    }

    public WebViewFragmentChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
