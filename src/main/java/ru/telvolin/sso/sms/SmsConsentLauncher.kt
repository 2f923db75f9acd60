package ru.telvolin.sso.sms

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Launcher for the SMS User Consent flow.
 * Wraps an [ActivityResultLauncher] for [Intent] that starts the consent intent.
 */
class SmsConsentLauncher(
    private val result: ActivityResultLauncher<Intent>
) : IncomingSmsListener {

    /**
     * Начинает получение SMS через Google User Consent API.
     * Полученный интент согласия запускается через обернутый лаунчер.
     *
     * @param activity Активити, с помощью которой запускаем процесс
     */
    override fun launch(activity: Activity) {
        // The consent intent reaches the wrapped launcher only after Play services starts the flow
        // and a matching SMS arrives. The result goes to whatever callback was registered with
        // that launcher.
        SmsRetrieverHelper.startSmsConsent(activity) { intent ->
            result.launch(intent)
        }
    }
}
