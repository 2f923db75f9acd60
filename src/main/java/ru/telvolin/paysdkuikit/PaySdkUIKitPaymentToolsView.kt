/*
 * Shows one payment tool as a cell under a title, with an optional change label. Once that label
 * is shown, the whole container becomes clickable and reports to onViewClicked.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell
import ru.telvolin.paysdkuikit.ext.setVisible

class PaySdkUIKitPaymentToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    flags: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, flags) {

    private val toolsContainer: ConstraintLayout
    private val toolCell: PaySdkUiKitCell
    private val changeTextView: TextView
    private val titleTextView: TextView

    var onViewClicked: (() -> Unit)? = null

    /**
     * Passing false shows the change label and right icon and sets the container click listener;
     * passing true hides the label and icon.
     */
    fun setChangeHidden(hidden: Boolean) {
        changeTextView.setVisible(!hidden)
        toolCell.setRightIconVisibility(!hidden)
        if (!hidden) {
            toolsContainer.setOnClickListener {
                onViewClicked?.invoke()
            }
        }
    }

    /**
     * Ends by hiding the cell's right icon, so call setChangeHidden(false) after this to show it
     * again.
     */
    fun setPaymentToolInfo(toolConfig: PaymentToolInfo) {
        toolCell.apply {

            title = toolConfig.title
            subtitle = toolConfig.subtitle
            rightText = toolConfig.rightText

            // The bottom-right badge is set and shown only when isSbpToken is true; the title,
            // subtitle and right text are copied in every case.
            if (toolConfig.isSbpToken) {
                setBadgeBottomRightResource(R.drawable.mts_pay_sdk_uikit_ic_sbp_token)
                setShowBottomRightBadge(true)
            }

            loadLeftImage(
                placeholder = toolConfig.leftIconRes,
                imageUrl = toolConfig.leftIconUrl
            )

            setRightIconVisibility(false)
        }
    }

    fun setCardTitle(title: String) {
        titleTextView.text = title
    }

    init {
        inflate(context, R.layout.pay_sdk_uikit_payment_tools, this)
        toolsContainer = findViewById(R.id.paySdkUIKitToolsContainer)
        toolCell = findViewById(R.id.paySdkUiKitToolsCell)
        changeTextView = findViewById<TextView>(R.id.paySdkUiKitToolsTextViewChange)
        titleTextView = findViewById(R.id.paySdkUiKitToolsTextViewTitle)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
