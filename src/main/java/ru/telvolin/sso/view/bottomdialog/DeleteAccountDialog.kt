package ru.telvolin.sso.view.bottomdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.telvolin.sso.R

/**
 * Asks to confirm the removal of the account whose number is in the "msisdn" argument.
 */
internal class DeleteAccountDialog : DialogFragment(R.layout.sdk_sso_dialog_delete_account) {

    var onCancel: (() -> Unit)? = null

    var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.tvSdkSsoDeleteMessage).text =
            getString(R.string.sdk_sso_delete_account_message, arguments?.getString("msisdn").orEmpty())
        view.requireViewById<View>(R.id.btnSdkSsoDeleteConfirm).setOnClickListener { handleViewClick(this, it) }
        view.requireViewById<View>(R.id.btnSdkSsoDeleteCancel).setOnClickListener { handleViewClick(this, it) }
    }

    /** Back or a tap outside counts as a cancel. */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    companion object {
        /** The confirm button confirms, any other button cancels; the dialog closes either way. */
        fun handleViewClick(dialog: DeleteAccountDialog, view: View) {
            if (view.id == R.id.btnSdkSsoDeleteConfirm) dialog.onConfirm?.invoke() else dialog.onCancel?.invoke()
            dialog.dismiss()
        }
    }
}
