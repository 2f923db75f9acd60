package ru.telvolin.sso.sms

import android.app.Activity

/** Starts listening for the sign-in code SMS. */
interface IncomingSmsListener {
    fun launch(activity: Activity)
}
