/*
 * Hilt base for a ConstraintLayout. Each constructor casts the view component from
 * generatedComponent() to AppDownloadButtonEntryPoint and calls its injection method, and the
 * injected flag limits that to one call per instance.
 */
package ru.jalnotro.main.common.presentation.views.appbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseAppDownloadButton extends ConstraintLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Stays null until generatedComponent() first runs, then is reused for every later lookup.
     */
    public ViewComponentManager componentManager;

    public boolean injected;

    public BaseAppDownloadButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // No field initialiser sets injected, so it is false here and this branch runs during each
        // construction.
        if (!this.injected) {
            this.injected = true;
            ((AppDownloadButtonEntryPoint) generatedComponent()).injectBaseAppDowloadButton();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The component manager is created lazily on the first generatedComponent() call, with no lock, unlike the
        // fragment bases.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Constructor used when inflating from XML without a style attribute; it injects in the same
     * way as the three-argument one.
     */
    public BaseAppDownloadButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.injected) {
            this.injected = true;
            AppDownloadButtonEntryPoint entryPoint = (AppDownloadButtonEntryPoint) generatedComponent();
            BaseAppDowloadButton button = (BaseAppDowloadButton) this;
            entryPoint.injectBaseAppDowloadButton();
        }
    }
}
