package ru.telvolin.sso.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * BroadcastReceiver для получения SMS-сообщения через Google User Consent API (без использования READ_SMS permission).
 * Этот API позволяет получать SMS сообщения с согласия пользователя.
 *
 * @param onConsentIntent Колбек, вызываемый при получении consent intent
 */
class SmsConsentReceiver(
    private val onConsentIntent: (Intent) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Any other broadcast action is ignored.
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return

        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            // Only a SUCCESS status forwards the consent intent. If that intent is absent, nothing
            // is forwarded.
            val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
            consentIntent?.let { onConsentIntent(it) }
        }
    }
}
