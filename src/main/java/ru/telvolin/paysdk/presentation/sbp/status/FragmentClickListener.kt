/*
 * Routes a view click by actionType: 0 asks the SBPStatusPayFragment's view model to check status,
 * and any other value hands the click to DeleteAccountDialog.handleViewClick.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import android.view.View
import androidx.fragment.app.Fragment
import ru.telvolin.sso.view.bottomdialog.DeleteAccountDialog

class FragmentClickListener(
    private val fragment: Fragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            // The fragment must have the type that its actionType expects, or the cast throws
            // ClassCastException.
            ACTION_TYPE_CHECK_STATUS -> (fragment as SBPStatusPayFragment).viewModel.onCheckStatus()
            else -> DeleteAccountDialog.handleViewClick(fragment as DeleteAccountDialog, view)
        }
    }

    private companion object {
        const val ACTION_TYPE_CHECK_STATUS = 0
    }

}
