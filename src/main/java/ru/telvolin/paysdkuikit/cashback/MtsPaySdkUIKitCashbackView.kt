package ru.telvolin.paysdkuikit.cashback

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.telvolin.paysdkuikit.granat.button.ButtonTypeState

/**
 * The cashback block of the pay screen: the balance badge, a charging button that shows what the
 * payment earns, a withdrawal button that spends the balance on it, and a description line.
 */
class MtsPaySdkUIKitCashbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    enum class ChargingType { AMOUNT, PERCENTAGE, NONE }

    private val binding = MtsPaySdkUIKitCashbackViewBindingFactory(context, this).invoke(this)

    /** Told when the user switches spending the balance on or off. */
    var onCashbackEnabledChanged: ((Boolean) -> Unit)? = null

    /** Told when the block is expanded or collapsed. */
    var expandListener: ((Boolean) -> Unit)? = null

    private var cashbackActive = false

    private var hasDescriptionIcon = false

    fun setBalance(text: String) {
        binding.badgeBalance.text = text
    }

    fun setInfo(text: String, imageUrl: String?) {
        binding.textViewDescription.text = text
        hasDescriptionIcon = imageUrl != null
        binding.imageViewDescriptionIcon.isVisible = hasDescriptionIcon
        imageUrl?.let { Glide.with(this).load(it).into(binding.imageViewDescriptionIcon) }
    }

    fun showChargingBalance(quantity: String, chargingType: ChargingType) {
        binding.buttonCharging.amountText = quantity.withUnit(chargingType)
        binding.buttonCharging.isVisible = true
        binding.buttonWithdrawal.isVisible = false
    }

    fun showFlaggedBalance(quantity: String, enabled: Boolean, visible: Boolean, required: Boolean) {
        binding.buttonCharging.isVisible = false
        showWithdrawal(quantity, enabled, visible, required)
    }

    fun showDetailedBalance(
        limit: String,
        quantity: String,
        chargingType: ChargingType,
        enabled: Boolean,
        visible: Boolean,
        required: Boolean,
    ) {
        binding.buttonCharging.amountText = quantity.withUnit(chargingType)
        binding.buttonCharging.isVisible = true
        showWithdrawal(limit, enabled, visible, required)
    }

    fun setRefillCashback(text: String) {
        binding.buttonCharging.amountText = text
        binding.buttonCharging.isVisible = true
        binding.buttonWithdrawal.isVisible = false
    }

    fun setCashbackActive(active: Boolean) {
        cashbackActive = active
        binding.buttonWithdrawal.buttonType = if (active) ButtonTypeState.PRIMARY else ButtonTypeState.GHOST
    }

    fun setCashbackEnabled(enabled: Boolean) {
        setCashbackActive(enabled)
    }

    fun setCashBackStatus(title: String) {
        binding.buttonCharging.text = title
    }

    fun setOnButtonClick(listener: () -> Unit) {
        binding.buttonCharging.setOnClickListener { listener() }
    }

    fun expand(expanded: Boolean) {
        binding.textViewDescription.isVisible = expanded
        binding.imageViewDescriptionIcon.isVisible = expanded && hasDescriptionIcon
    }

    private fun showWithdrawal(amount: String, enabled: Boolean, visible: Boolean, required: Boolean) {
        binding.buttonWithdrawal.amountText = amount
        binding.buttonWithdrawal.isVisible = visible
        // A required withdrawal is switched on and can't be switched off.
        binding.buttonWithdrawal.isEnabled = enabled && !required
        setCashbackActive(required || cashbackActive)
        binding.buttonWithdrawal.setOnClickListener {
            setCashbackActive(!cashbackActive)
            onCashbackEnabledChanged?.invoke(cashbackActive)
        }
    }

    private fun String.withUnit(chargingType: ChargingType): String =
        if (chargingType == ChargingType.PERCENTAGE) "$this%" else this
}
