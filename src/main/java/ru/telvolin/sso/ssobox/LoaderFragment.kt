package ru.telvolin.sso.ssobox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A spinner over the host while the accounts are read; the user cannot dismiss it.
 */
internal class LoaderFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        private const val TAG = "sso_loader"

        fun show(fm: FragmentManager) {
            if (fm.findFragmentByTag(TAG) == null) LoaderFragment().show(fm, TAG)
        }

        fun hide(fm: FragmentManager) {
            (fm.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
