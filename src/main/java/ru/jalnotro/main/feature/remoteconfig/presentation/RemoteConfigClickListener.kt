package ru.jalnotro.main.feature.remoteconfig.presentation

import android.view.View
import androidx.fragment.app.Fragment
import scan.card.CameraScanFragment

public class RemoteConfigClickListener(
    target: Fragment,
    type: Int,
) : View.OnClickListener {
    private val type: Int = type
    private val target: Fragment = target

    override fun onClick(view: View): Unit {
        // Type 0 requires a RemoteConfigFragment target. Any other type requires a
        // CameraScanFragment. A mismatch throws ClassCastException.
        when (type) {
            0 -> {
                (target as RemoteConfigFragment).viewModel.onResetClicked()
            }
            else -> {
                (target as CameraScanFragment).viewModel.onEvent()
            }
        }
    }
}
