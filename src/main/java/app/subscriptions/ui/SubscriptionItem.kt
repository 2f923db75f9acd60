/*
 * Models label-value entries for a subscription, where each variant fixes a title resource, a
 * display value and a category. Each variant computes its value when it is constructed and passes
 * it to the sealed base constructor, so dates and prices are formatted then rather than when
 * shown. Fixed entries are objects. Entries carrying data are data classes, and their equality
 * follows only their own constructor properties.
 */
package app.subscriptions.ui

import app.filters.DateFormatter
import java.math.BigDecimal
import java.util.Date
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Currency
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.formatPrice

sealed class SubscriptionItem(
    val titleRes: Int,
    val value: StringValue,
    val category: SubscriptionCategory,
) {

    data class OrderId(
        val id: String,
    ) : SubscriptionItem(
        titleRes = R.string.common_order_id,
        value = StringValue.Str(id),
        category = SubscriptionCategory.Primary,
    )

    object SubscriptionTypeItem : SubscriptionItem(
        titleRes = R.string.common_type,
        value = StringValue.Res(R.string.common_subscription),
        category = SubscriptionCategory.Primary,
    )

    /**
     * Valid-until is always Secondary, and the formatted date is inserted into a format resource
     * rather than shown alone.
     */
    data class DateValidUntil(
        val date: Date
    ) : SubscriptionItem(
        titleRes = R.string.common_valid_until,
        value = StringValue.Combo(
            params = arrayOf(DateFormatter.format(date)),
            formatResId = R.string.common_to_date_uppercase,
        ),
        category = SubscriptionCategory.Secondary,
    )

    /**
     * Category depends on isValid: true gives Primary and false gives Secondary, so the same date
     * can be styled differently.
     */
    data class DateOfNextPayment(
        val date: Date,
        val isValid: Boolean
    ) : SubscriptionItem(
        titleRes = R.string.common_date_next_payment,
        value = StringValue.Str(DateFormatter.format(date)),
        category = if (isValid) {
            SubscriptionCategory.Primary
        } else {
            SubscriptionCategory.Secondary
        },
    )

    data class Application(
        val appName: StringValue,
    ) : SubscriptionItem(
        titleRes = R.string.common_application,
        value = appName,
        category = SubscriptionCategory.Primary,
    )

    /**
     * Only the active status uses the Status category; the canceled and both waiting statuses here
     * are Primary.
     */
    object ActiveStatusItem : SubscriptionItem(
        titleRes = R.string.common_status,
        value = StringValue.Res(R.string.common_status_active),
        category = SubscriptionCategory.Status,
    )

    object CanceledStatusItem : SubscriptionItem(
        titleRes = R.string.common_status,
        value = StringValue.Res(R.string.common_canceled),
        category = SubscriptionCategory.Primary,
    )

    object WaitingForRenewStatusItem : SubscriptionItem(
        titleRes = R.string.common_status,
        value = StringValue.Res(R.string.common_status_waiting_for_renew),
        category = SubscriptionCategory.Primary,
    )

    object WaitingDisabledStatusItem : SubscriptionItem(
        titleRes = R.string.common_status,
        value = StringValue.Res(R.string.common_status_waiting_disabled),
        category = SubscriptionCategory.Primary,
    )

    /**
     * Currency defaults to RUB. For an amount of 199 with RUB, the price format is filled with
     * formatPrice's output and then currency.code.
     */
    data class NextPaymentAmount(
        val amount: BigDecimal,
        val currency: Currency = Currency.RUB,
    ) : SubscriptionItem(
        titleRes = R.string.common_next_payment_amount,
        value = StringValue.Combo(
            params = arrayOf(amount.formatPrice(), currency.code),
            formatResId = R.string.common_price,
        ),
        category = SubscriptionCategory.Primary,
    )
}
