package ru.telvolin.sso.network;

import android.os.CountDownTimer;
import android.webkit.WebView;

/**
 * Page load timer; reports a timeout error to [AuthWebViewClient] when it finishes.
 */
public final class LaunchTimer extends CountDownTimer {

    public final WebView webView;
    public final AuthWebViewClient callback;

    /**
     * millisInFuture is the timeout; ticks do nothing, so countDownInterval only sets how often
     * they run.
     */
    public LaunchTimer(final WebView webView, final AuthWebViewClient callback, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // No-op: the countdown is used purely as a timeout signal.
    }

    @Override
    public final void onFinish() {
        // A null view gives a null URL in the timeout report.
        final String url = webView != null ? webView.getUrl() : null;
        callback.handleAuthError("launchTimer timeout", -8, url);
    }
}
