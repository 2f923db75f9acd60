/*
 * Dismisses the given snackbar on any click on the view it is attached to.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class SnackbarActionClickListener(private val snackbar: PaySdkUiKitSnackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackbar.dismiss()
    }
}
