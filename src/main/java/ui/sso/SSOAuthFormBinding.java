/*
 * View binding that keeps a coordinator layout and the auth form it contains.
 */
package ui.sso;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import ru.telvolin.sso.view.SSOAuthForm;

public final class SSOAuthFormBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SSOAuthForm ssoAuthForm;

    /**
     * Both views are passed in ready-made; this class only stores them.
     */
    public SSOAuthFormBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull SSOAuthForm ssoAuthForm) {
        this.coordinatorLayout = coordinatorLayout;
        this.ssoAuthForm = ssoAuthForm;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The coordinator layout is the root, so callers attach it rather than the form.
        return this.coordinatorLayout;
    }
}
