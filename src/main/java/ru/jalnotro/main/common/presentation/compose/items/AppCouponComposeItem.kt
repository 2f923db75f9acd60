/*
 * Wraps an AppCoupon as a catalog list entry. Its id falls back to the coupon id, and its view
 * type is the coupon adapter id.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import app.coupon.model.AppCoupon
import ru.jalnotro.R

data class AppCouponComposeItem(
    val appCoupon: AppCoupon,
    val modifier: Modifier? = null,
    val itemId: String? = null,
) : CatalogItem(itemId ?: appCoupon.id, R.id.adapter_id_coupon)
