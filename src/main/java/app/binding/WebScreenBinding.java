/*
 * Keeps a Lottie animation view, a WebView and a WarningView under a ConstraintLayout root.
 * Callers pass views already found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class WebScreenBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final WarningView warning;
    @NonNull
    public final WebView webView;

    /**
     * The arguments run root, animation, web view, warning; each has a distinct type, so the
     * compiler rejects a misordered call.
     */
    public WebScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull WebView webView2, @NonNull WarningView warningView) {
        this.root = constraintLayout;
        this.animation = lottieAnimationView;
        this.webView = webView2;
        this.warning = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
