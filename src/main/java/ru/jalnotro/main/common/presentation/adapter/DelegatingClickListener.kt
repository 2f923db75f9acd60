package ru.jalnotro.main.common.presentation.adapter

import android.view.View
import ru.jalnotro.main.feature.update.ready.presentation.RegularUpdateReadyDialog

public class DelegatingClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {
    // Mode 0 handles a footer button click, any other mode the update dialog's click
    override fun onClick(v: View) {
        // In mode 0 the target must be a FooterButtonViewHolder, and otherwise a
        // RegularUpdateReadyDialog. A mismatched pair throws ClassCastException.
        if (mode == 0) {
            (target as FooterButtonViewHolder).onItemClick()
            return
        }

        RegularUpdateReadyDialog.onViewClick(target as RegularUpdateReadyDialog)
    }
}
