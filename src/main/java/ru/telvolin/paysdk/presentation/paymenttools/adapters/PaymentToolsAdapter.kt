/*
 * Binds a list of PaymentMethodTool items into recycled cells, choosing icon, title, subtitle,
 * badge and balance text from each tool's fields. Selection is tracked by selectedPosition and by
 * a map of currently attached holders. On a click, the check marks are moved directly on those
 * holders, without a data change notification, and the index is then forwarded to onItemClick.
 * Holders register in the map on attach and leave it on detach.
 */
package ru.telvolin.paysdk.presentation.paymenttools.adapters

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pay.presentation.util.isSbpToken
import ru.jalnotro.R
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkuikit.ext.formatBalance

/**
 * Адаптер для отображения списка доступных платежных методов
 */
internal class PaymentToolsAdapter(
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<PaymentToolViewHolder>() {
    /**
     * Only holders whose views are attached are kept, keyed by adapter position, so a click
     * updates just rows on screen; rows bound later take their check state from isSelected.
     */
    private val holders = SparseArray<PaymentToolViewHolder>()
    /**
     * Starts at 0. It is updated when a selected item is bound and on every click.
     */
    private var selectedPosition = 0

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var paymentMethodTools: List<PaymentMethodTool> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentToolViewHolder {
        PaymentToolViewHolder.VIEW_TYPE
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pay_sdk_refill_recycler_payment_method_item, parent, false)
        return PaymentToolViewHolder(view)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    override fun onBindViewHolder(holder: PaymentToolViewHolder, position: Int) {
        with(paymentMethodTools[position]) {
            // Only a selected item changes the index; binding an unselected item leaves the
            // previous value.
            if (isSelected) {
                selectedPosition = holder.adapterPosition
            }

            // The icon is chosen by complexType, while the title below is chosen by cardType.
            // resImage also serves as the placeholder when an image URL is loaded.
            val resImage =
                when (complexType) {
                    PaymentToolComplexType.NEW_CARD -> R.drawable.pay_sdk_mts_pay_ic_new_card
                    PaymentToolComplexType.SBP -> R.drawable.pay_sdk_mts_pay_ic_sbp_lewis
                    PaymentToolComplexType.PROMISED_PAYMENT -> R.drawable.pay_sdk_mts_pay_ic_promised_payment
                    else -> R.drawable.pay_sdk_mts_pay_ic_unknown_credit_card
                }

            // Computed once per bind and used for both the badge and the subtitle branch.
            val isSbpToken = isSbpToken()

            holder.cell.apply {
                // Both branches set badge visibility explicitly because a recycled cell may still
                // show the badge of a previous item.
                if (isSbpToken) {
                    setBadgeBottomRightResource(R.drawable.mts_pay_ui_ic_sbp_token)
                    setShowBottomRightBadge(true)
                } else {
                    setShowBottomRightBadge(false)
                }

                setRightIconVisibility(this@with.isSelected)

                setRightIconVisibility(this@with.isSelected)
                setChecked(this@with.isSelected)

                // NEW_CARD and SBP take fixed titles from string resources. Every other type shows
                // displayTitle. The else branch always uses the unknown-card icon, whatever
                // complexType gave.
                when (cardType) {
                    PaymentMethodType.NEW_CARD -> {
                        title = (
                            holder.itemView.context.getString(
                                (
                                    R
                                        .string
                                        .pay_sdk_mts_pay_payment_tool_new_card
                                    )
                            )
                        )
                        setLeftResourceImage(resImage)
                    }

                    PaymentMethodType.SBP -> {
                        title = (
                            holder.itemView.context.getString(
                                (
                                    R
                                        .string
                                        .pay_sdk_mts_pay_spb_title
                                    )
                            )
                        )
                        setLeftResourceImage(resImage)
                    }

                    PaymentMethodType.PROMISED_PAYMENT -> {
                        title = this@with.displayTitle
                        setLeftResourceImage(resImage)

                        // An external promised payment always shows the arrow icon, overriding the
                        // visibility set from isSelected above.
                        if (isExternal) {
                            setRightIconVisibility(true)
                            setRightResourceImage(R.drawable.pay_sdk_mts_pay_ic_arrow_right)
                        }
                    }

                    else -> {
                        title = this@with.displayTitle
                        setLeftResourceImage(R.drawable.pay_sdk_mts_pay_ic_unknown_credit_card)
                    }
                }
            }
            // A new listener is set on every bind, capturing this holder. Its lambda parameter
            // position shadows the bind position.
            holder.itemView
                .setOnClickListener(
                    PaymentToolClickListener(
                        onItemClick = { position ->
                            holders[selectedPosition]?.apply {
                                cell.setRightIconVisibility(false)
                                cell.setChecked(false)
                            }
                            selectedPosition = position
                            holders[selectedPosition]?.apply {
                                cell.setRightIconVisibility(true)
                                cell.setChecked(true)
                            }
                            onItemClick(position)
                        },
                        holder
                    )
                )

            // При наличии url загружаем иконку по нему, передавая также иконку по умолчанию
            if (imageUrl != null) {
                // The request URL is imageUrl followed by the night-mode path and the density
                // suffix from resources. With a null imageUrl, the left image set in the when
                // above stays.
                holder.cell.loadLeftImage(
                    resImage,
                    imageUrl +
                        holder.itemView.context.getString(R.string.pay_sdk_mts_pay_night_mode_path_image) +
                        holder.itemView.context.getString(R.string.pay_sdk_mts_pay_density_image_type)
                )
            }

            // Order matters: NEW_CARD and SBP always get fixed subtitles before the SBP-token
            // check. For an SBP token, a null or empty item subTitle falls back to a resource
            // string. Otherwise a subTitle equal to displayTitle becomes null, e.g. both "Visa"
            // gives no subtitle line.
            val subTitle = when {
                cardType == PaymentMethodType.NEW_CARD -> {
                    holder.itemView.context.getString(R.string.pay_sdk_refill_new_card_sub_title)
                }

                cardType == PaymentMethodType.SBP -> {
                    holder.itemView.context.getString(R.string.pay_sdk_mts_pay_spb_subtitle)
                }

                isSbpToken -> {
                    if (subTitle.isNullOrEmpty()) {
                        holder.itemView.context.getString(R.string.mts_pay_ui_sbp_token_subtitle)
                    } else if (subTitle != displayTitle) subTitle else null
                }

                else -> {
                    if (subTitle != displayTitle) {
                        subTitle
                    } else {
                        null
                    }
                }
            }
            // Assigned on every bind, so a null value clears text left by a recycled row.
            holder.cell.subtitle = subTitle

            with(balance) {
                // A missing balance and a balance without an amount both lead to null right text.
                val balance = this?.amount

                if (balance != null) {
                    holder.cell.rightText = balance.formatBalance()
                } else {
                    holder.cell.rightText = null
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return paymentMethodTools.size
    }

    override fun onViewAttachedToWindow(holder: PaymentToolViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is negative when the holder has no valid position, so such holders are
        // not stored.
        if (holder.adapterPosition >= 0) {
            holders.put(holder.adapterPosition, holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: PaymentToolViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.adapterPosition >= 0) {
            // Removing detached holders keeps the map limited to visible rows, so click handling
            // never touches a holder rebound elsewhere.
            holders.remove(holder.adapterPosition)
        }
    }
}
