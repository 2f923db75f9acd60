/*
 * Renders coupon entries in a lazy list. bind ignores any item that is not an
 * AppCouponComposeItem. Otherwise it adds one list item, keyed by the item id, that draws the
 * coupon with both click callbacks.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import app.coupon.model.AppCoupon
import ru.jalnotro.main.common.presentation.compose.screen.AppCouponCompose

class AppCouponComposeItemHolder(
    private val onItemClick: (AppCoupon) -> Unit,
    private val onItemBuyClick: (AppCoupon) -> Unit,
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        if (item !is AppCouponComposeItem) return
        // The lazy list needs each key to be unique. Two entries for the same coupon therefore
        // need distinct itemId values.
        scope.item(key = item.id) {
            AppCouponCompose(item, onItemClick, onItemBuyClick)
        }
    }
}
