package ru.jalnotro.main.feature.remoteconfig.presentation

import android.view.View
import androidx.fragment.app.Fragment

public class RemoteConfigClickListener(
    target: Fragment,
    type: Int,
) : View.OnClickListener {
    private val type: Int = type
    private val target: Fragment = target

    override fun onClick(view: View): Unit {
        // Type 0 requires a RemoteConfigFragment target (the camera scan page's branch is its
        // CameraScanBackClickListener). A mismatch throws ClassCastException.
        when (type) {
            0 -> {
                (target as RemoteConfigFragment).viewModel.onResetClicked()
            }
        }
    }
}
