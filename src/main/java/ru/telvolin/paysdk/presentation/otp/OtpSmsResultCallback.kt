/*
 * Handles an activity result for OTPFragment. The message text is passed to the view model's
 * setPhone only when the result is RESULT_OK and its intent carries the Play services SMS message
 * extra; setPhone then extracts the code. Every other result is ignored.
 */
package ru.telvolin.paysdk.presentation.otp

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class OtpSmsResultCallback(
    val fragment: OTPFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val stringExtra = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                if (stringExtra != null) {
                    fragment.viewModel.setPhone(stringExtra)
                }
            }
        }
    }
}
