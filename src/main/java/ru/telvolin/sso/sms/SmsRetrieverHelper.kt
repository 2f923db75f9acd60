package ru.telvolin.sso.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import ru.telvolin.sso.utils.runSafely

/**
 * SMS consent manager based on the Google User Consent API.
 *
 * Works across Activities or Fragments using a single broadcast receiver and ActivityResultLauncher.
 * Extracts the four-digit code from the contents of the `EXTRA_SMS_MESSAGE`
 * and passes it to the registered listener.
 */
object SmsRetrieverHelper : SmsConsentManager {

    /**
     * This object keeps shared state for every screen. It holds one listener and one receiver at a
     * time, so a new flow replaces the previous one.
     */
    private var otpListener: SmsConsentManager.SmsListener? = null
    private var consentReceiver: SmsConsentReceiver? = null


    /** Pattern for 4-digit codes accompanied by a text suffix */
    private val smsCodeRegex = Regex("\\d{4} - .+")

    /**
     * Creates an [SmsConsentLauncher] bound to the given [ComponentActivity].
     */
    override fun createLauncher(activity: ComponentActivity): SmsConsentLauncher {
        // AndroidX requires this registration before the activity reaches STARTED, so call it
        // during creation.
        val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onActivityLauncherResult(activity, result) }
        return SmsConsentLauncher(launcher)
    }

    /**
     * Creates an [SmsConsentLauncher] bound to the given [Fragment].
     */
    override fun createFragmentLauncher(f: Fragment): SmsConsentLauncher {
        val launcher = f.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onFragmentResult(f, result) }
        return SmsConsentLauncher(launcher)
    }

    /**
     * The result of a caller-supplied launcher is not routed here. The caller must pass it to
     * handleResult.
     */
    override fun createRegistryLauncher(launcher: ActivityResultLauncher<Intent>): SmsConsentLauncher {
        return SmsConsentLauncher(launcher)
    }

    override fun setListener(listener: SmsConsentManager.SmsListener) {
        otpListener = listener
    }

    /**
     * Cleans up any registered receiver bound to the given [Activity].
     */
    override fun bindActivity(activity: Activity) {
        // Unregistering a receiver that was never registered on this context throws
        // IllegalArgumentException. Registration happens only after an asynchronous success, so
        // this can happen.
        runSafely {
            consentReceiver?.let { activity.unregisterReceiver(it) }
        }
        // The reference is cleared even if unregistering failed.
        consentReceiver = null
    }

    /**
     * Удаляет зарегистрированный ресивер, если он был привязан к переданному фрагменту.
     */
    override fun bindFragment(f: Fragment) {
        runSafely {
            consentReceiver?.let { f.requireActivity().unregisterReceiver(it) }
        }
        consentReceiver = null
    }

    /**
     * Starts the Google User Consent flow and registers a receiver once it has started.
     */
    fun startSmsConsent(activity: Activity, onSms: (Intent) -> Unit) {
        // Unregister any previous receiver
        runSafely {
            consentReceiver?.let { activity.unregisterReceiver(it) }
        }

        val receiver = SmsConsentReceiver { intent ->
            runSafely {
                onSms(intent)
            }
        }
        // The receiver is stored before it is registered, so a later cleanup can still find it.
        consentReceiver = receiver

        SmsRetriever.getClient(activity).startSmsUserConsent("EXAMPLE_ID")
            .addOnSuccessListener {
                // The broadcast comes from Play services, so the receiver must be exported. The
                // permission limits senders to holders of SEND.
                ContextCompat.registerReceiver(
                    activity,
                    receiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
    }

    private fun handleSmsResult(activity: Activity, resultCode: Int, data: Intent?) {
        // A denied or cancelled consent leaves the listener and receiver as they are.
        if (resultCode != Activity.RESULT_OK || data == null) return

        val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            ?: return

        // The whole message must match. For example, "1234 - code" yields "1234", while "12345 -
        // code" yields nothing.
        if (smsCodeRegex.matches(message)) {
            otpListener?.onCodeReceived(message.substring(0, 4))
            // The listener is used only once, so setListener must be called again for the next
            // code.
            otpListener = null
        }

        // The receiver is removed whether or not the message matched.
        runSafely {
            consentReceiver?.let { activity.unregisterReceiver(it) }
        }
        consentReceiver = null
    }

    private fun onFragmentResult(f: Fragment, result: ActivityResult) {
        handleSmsResult(f.requireActivity(), result.resultCode, result.data)
    }
    private fun onActivityLauncherResult(
        activity: ComponentActivity,
        result: ActivityResult
    ) {
        handleSmsResult(activity, result.resultCode, result.data)
    }

    /**
     * Handles the result of the SMS consent request.
     * @param activity The activity that initiated the request
     * @param activityResult The result of the consent request
     */
    override fun handleResult(activity: Activity, activityResult: ActivityResult) {
        handleSmsResult(activity, activityResult.resultCode, activityResult.data)
    }
}
