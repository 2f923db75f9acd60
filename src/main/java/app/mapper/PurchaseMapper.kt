/*
 * Converts a remote purchase record into the domain UserPurchase by choosing one purchase type and
 * copying each item that is present into domain entities. findApplication resolves the owning
 * application by checking several order fields in a fixed order. The main mapper calls it three
 * times, for application, iconUrl and the fallback name, so all three come from the same resolved
 * application.
 */
package app.mapper

import app.data.response.PurchaseOrderRemote
import app.data.response.UserPurchaseRemote
import ru.jalnotro.core.domain.entity.Coupon
import ru.jalnotro.core.domain.entity.CouponPromoCode
import ru.jalnotro.core.domain.entity.PurchaseApplication
import ru.jalnotro.core.domain.entity.PurchaseItem
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.core.domain.entity.aplus.APlusPlan

/**
 * Takes the first non-null application from the order itself, then from the in-app item, then the
 * subscription, then the promo code's coupon. It returns null when none of these is set, for
 * example when the order carries only aplusPlan.
 */
private fun findApplication(order: PurchaseOrderRemote) =
    (order.application
        ?: order.inApp?.application
        ?: order.subscription?.application
        ?: order.couponPromoCode?.coupon?.application)?.let { application ->
        PurchaseApplication(
            id = application.id,
            name = application.name,
            iconUrl = application.iconUrl
        )
    }

/**
 * Throws IllegalStateException when the order has none of the listed item kinds. name falls
 * back to the application name when no coupon is set.
 */
internal fun UserPurchaseRemote.toUserPurchase() = UserPurchase(
    purchaseType = when {
        // Branches are tried top to bottom, so an order carrying both inApp and application maps
        // to InApp, and application wins over a coupon promo code.
        order.inApp != null -> PurchaseType.InApp
        order.subscription != null -> PurchaseType.Subscription
        order.application != null -> PurchaseType.Application
        order.couponPromoCode != null -> PurchaseType.CouponPromoCode
        // A+ is checked last, so it is chosen only when every other item kind is null.
        order.aplusPlan != null -> PurchaseType.APlus
        else -> error("Unknown purchase type")
    },
    orderId = order.number,
    orderGuid = id,
    inApp = order.inApp?.let { inApp ->
        PurchaseItem(
            application = inApp.application.let { application ->
                PurchaseApplication(
                    id = application.id,
                    name = application.name,
                    iconUrl = application.iconUrl
                )
            },
            name = inApp.name
        )
    },
    subscription = order.subscription?.let { subscription ->
        PurchaseItem(
            application = subscription.application.let { application ->
                PurchaseApplication(
                    id = application.id,
                    name = application.name,
                    iconUrl = application.iconUrl
                )
            },
            name = subscription.name
        )
    },
    application = findApplication(order),
    promoCode = order.couponPromoCode?.let { purchase ->
        CouponPromoCode(
            id = purchase.id,
            code = purchase.code,
            coupon = purchase.coupon.let { coupon ->
                Coupon(
                    id = coupon.id,
                    name = coupon.name,
                    guide = coupon.guide
                )
            }
        )
    },
    price = price,
    currency = "\u20BD", // Ruble sign
    date = createdAt,
    receiptUrl = receiptUrl,
    isTest = order.isTest,
    orderLink = order.orderLink,
    iconUrl = findApplication(order)?.iconUrl,
    name = order.couponPromoCode?.coupon?.name ?: findApplication(order)?.name,
    aPlusPlan = order.aplusPlan?.let { new ->
        APlusPlan(
            id = new.id.orEmpty(),
            name = new.name.orEmpty()
        )
    }
)
