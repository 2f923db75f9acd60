/*
 * Shows an auto-payment card with a switch, a description and a settings button whose state
 * follows the switch. With the switch on, the plain description and the settings button are shown;
 * with it off, the promo text or a default string is shown with clickable links. The three
 * callbacks report settings clicks, link clicks and switch changes; they are read when each event
 * happens, so they may be set after construction.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.applyCardPadding
import app.ui.view.LinkClickMovementMethod
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.refreshLinks
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.MtsPaySdkUiKitSwitch

class PaySdkUiKitAutoPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    flags: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, flags) {

    var promoText: Spanned? = null
        set(value) {
            field = value
            refreshDescription()
        }
    var description: String? = null
        set(value) {
            field = value
            refreshDescription()
        }

    private var descriptionView: TextView
    private var settingsButton: TextView
    private var autoPaymentSwitch: MtsPaySdkUiKitSwitch

    /**
     * Created once and attached only while the switch is off, so links in the promo text reach
     * onAutoPaymentLinkClick.
     */
    private val linkMovementMethod =
        LinkClickMovementMethod { onAutoPaymentLinkClick?.invoke() }

    /**
     * refreshDescription is not called here, so until a setter or toggle runs, the description
     * shows what the layout holds.
     */
    init {
        inflate(context, R.layout.pay_sdk_uikit_auto_payment_view, this)

        val title = findViewById<TextView>(R.id.paySdkUiKitAutoPaymentTextViewTitle)
        descriptionView = findViewById(R.id.paySdkUiKitAutoPaymentTextViewDescription)
        settingsButton = findViewById(R.id.paySdkUiKitAutoPaymentTextViewSettings)
        autoPaymentSwitch = findViewById(R.id.paySdkUiKitAutoPaymentSwitch)

        applyCardPadding(
            R.dimen.pay_sdk_uikit_card_padding_top,
            R.dimen.pay_sdk_uikit_card_padding_bottom
        )

        settingsButton.setOnClickListener { onButtonSettingsClicked?.invoke() }

        // Toggling rebuilds the description and reports the new state. The description is also
        // rebuilt when description, promoText or the settings text is set.
        autoPaymentSwitch.setOnCheckedChangeListener { _, isChecked ->
            refreshDescription()
            onAutoPaymentSwitched?.invoke(isChecked)
        }
    }

    internal fun refreshDescription() {
        val switchOn = autoPaymentSwitch.isChecked
        settingsButton.setVisible(switchOn)
        descriptionView.text = if (switchOn) {
            descriptionView.movementMethod = null
            description
        } else {
            descriptionView.movementMethod = linkMovementMethod
            promoText ?: context.getString(R.string.pay_sdk_uikit_auto_payment_default_description)
        }
        descriptionView.refreshLinks()
        // Hides the view when the chosen text is null or empty, e.g. with the switch on and
        // description still null.
        descriptionView.setVisible(descriptionView.text.isNullOrEmpty().not())
    }

    fun setSettingsButtonText(text: String) {
        settingsButton.text = text
        refreshDescription()
    }

    fun setSwitch(isOn: Boolean) {
        autoPaymentSwitch.isChecked = isOn
    }

    var onButtonSettingsClicked: (() -> Unit)? = null
    var onAutoPaymentSwitched: ((isOn: Boolean) -> Unit)? = null
    var onAutoPaymentLinkClick: (() -> Unit)? = null

    companion object {

        private const val DEFAULT_FLAGS = 0
    }
}
