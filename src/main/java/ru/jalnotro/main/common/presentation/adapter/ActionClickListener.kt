/*
 * One click handler serves three screens: the integer type picks how the untyped target is cast
 * and which of its methods a click calls.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View
import ru.jalnotro.main.feature.update.ready.presentation.RegularUpdateReadyDialog
import ru.telvolin.paysdk.presentation.sbp.status.b_2

class ActionClickListener(
    private val target: Any?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type 0 calls onSeeAllClick, 1 dismisses the update dialog, and any other value calls L2
        // on the viewModel of a b_2 target.
        when (type) {
            0 -> (target as CouponsHorizontalPageViewHolder).onSeeAllClick()

            1 -> (target as RegularUpdateReadyDialog).dismiss()

            else -> (target as b_2).viewModel.L2()
        }
    }
}
