/*
 * Switches the auto-pay result view between expanded and collapsed. It shows or hides the list,
 * swaps the title chevron to match, and then reports the new state.
 */
package ru.telvolin.paysdkuikit

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setViewVisible

class ExpandToggleClickListener(private val autoPayView: PaySdkAutoPayResultView): View.OnClickListener {
    override fun onClick(v: View?) {
        autoPayView.expanded = !autoPayView.expanded
        val expanded = autoPayView.expanded
        autoPayView.recyclerView.setViewVisible(expanded)
        val chevroneType = if(expanded) R.drawable.pay_sdk_uikit_ic_chevrone_up else R.drawable.pay_sdk_uikit_ic_chevrone_down
        autoPayView.titleView.apply {
            val chevrone = AppCompatResources.getDrawable(context, chevroneType)

            setCompoundDrawablesWithIntrinsicBounds(null, null, chevrone, null)
        }
        // The callback runs last, so it sees the list visibility and the chevron already updated.
        autoPayView.onButtonClicked?.invoke(expanded)
    }
}
