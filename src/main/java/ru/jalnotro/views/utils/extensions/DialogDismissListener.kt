/*
 * Wraps a no-argument lambda as a DialogInterface.OnDismissListener, ignoring which dialog was
 * dismissed.
 */
package ru.jalnotro.views.utils.extensions

import android.content.DialogInterface

class DialogDismissListener(private val onDismiss: () -> Unit) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        onDismiss()
    }
}
