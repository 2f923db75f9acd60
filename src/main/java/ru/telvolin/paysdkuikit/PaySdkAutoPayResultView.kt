/*
 * A collapsible block with a title row carrying a chevron and a vertical list below it. Tapping
 * the title hands control to ExpandToggleClickListener, which flips expanded, shows or hides the
 * list and swaps the chevron. The view starts collapsed.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setViewVisible

class PaySdkAutoPayResultView : ConstraintLayout {

    var expanded = false

    var onButtonClicked: ((expanded: Boolean) -> Unit)? =
        null

    val recyclerView: RecyclerView
    val titleView : TextView

    constructor(context: Context) : super(context, null, 0)

    /**
     * This runs after the super call. The layout must be inflated here, before the findViewById
     * lookups assign the read-only fields.
     */
    init {
        View.inflate(
            context,
            R.layout.pay_sdk_uikit_auto_pay_result_view,
            this
        )

        recyclerView = findViewById(R.id.paySdkUIKitAutoPayRecyclerView)
        titleView = findViewById(R.id.paySdkUIKitTextViewTop)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter
        titleView.setOnClickListener(ExpandToggleClickListener(this@PaySdkAutoPayResultView))
        // Applies the starting state, which is false here, so the list is hidden and the chevron
        // points down. This must match the chevron choice in ExpandToggleClickListener.
        recyclerView.setViewVisible(expanded)
        val resId =  if(expanded) R.drawable.pay_sdk_uikit_ic_chevrone_up else R.drawable.pay_sdk_uikit_ic_chevrone_down
        titleView.apply {
            val chevrone = AppCompatResources.getDrawable(context, resId)

            setCompoundDrawablesWithIntrinsicBounds(null, null, chevrone, null)
        }
    }

    fun setTitle(@StringRes text: Int) {
        titleView.setText(text)
    }
}
