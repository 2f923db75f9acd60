/*
 * Keeps a Lottie animation view, a MaterialToolbar, a WebView and an inner ConstraintLayout
 * container, all beneath an outer ConstraintLayout root. Callers build it from views already
 * found, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final WebView webView;

    /**
     * Two ConstraintLayouts are passed: the first becomes root and is what getRoot returns, while
     * the last becomes the inner container.
     */
    public DetailScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull MaterialToolbar materialToolbar, @NonNull WebView webView2, @NonNull ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.animation = lottieAnimationView;
        this.toolbar = materialToolbar;
        this.webView = webView2;
        this.container = constraintLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
