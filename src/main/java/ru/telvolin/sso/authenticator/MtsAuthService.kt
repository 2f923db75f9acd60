/*
 * Bound service exposing the authenticator's binder; each bind builds a new
 * MtsAccountAuthenticator.
 */
package ru.telvolin.sso.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class MtsAuthService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return MtsAccountAuthenticator(this).iBinder
    }
}
