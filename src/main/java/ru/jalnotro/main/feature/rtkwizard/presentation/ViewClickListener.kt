/*
 * Dispatches a click by resId. Code 0 treats the target as RtkWizardFragment and asks for the
 * notification permission, and any other code invokes the calendar callback of a
 * PaySdkUIKitEditTextDateInputView. Casts are unchecked, so the target type must match the code.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextDateInputView

class ViewClickListener(
    private val target: Any,
    private val resId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (resId) {
            0 -> {
                val target = (this.target as RtkWizardFragment)
                // POST_NOTIFICATIONS is a runtime permission only from Android 13, so on older
                // devices this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target.context
                    // A detached fragment has a null context, and then no request is made.
                    if (context != null &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Разрешение запрашивается независимо от результата этой проверки
                        target.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                        // The outcome arrives through the fragment's launcher callback.
                        target.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
            else -> {
                (this.target as PaySdkUIKitEditTextDateInputView).onCalendarClicked?.invoke()
            }
        }
    }
}
