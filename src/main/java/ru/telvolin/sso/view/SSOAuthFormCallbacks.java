/*
 * Passes connection results to an SSOAuthForm. On success it clears the form's content, and on
 * error it calls the form's own onError.
 */
package ru.telvolin.sso.view;

import ru.telvolin.sso.network.ConnectionListener;

public final class SSOAuthFormCallbacks implements ConnectionListener {
    public final SSOAuthForm form;

    public SSOAuthFormCallbacks(SSOAuthForm form) {
        this.form = form;
    }

    @Override // ru.telvolin.sso.network.ConnectionListener
    public final void onSuccess() {
        // Success clears the form's content rather than closing the form.
        this.form.clearContent();
    }

    @Override // ru.telvolin.sso.network.ConnectionListener
    public final void onError() {
        this.form.onError();
    }
}
