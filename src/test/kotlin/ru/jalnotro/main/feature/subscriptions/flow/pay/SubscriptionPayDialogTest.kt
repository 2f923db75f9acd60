package ru.jalnotro.main.feature.subscriptions.flow.pay

import androidx.core.os.bundleOf
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.jalnotro.R
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.feature.pay.presentation.PayActivity
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import start.Program
import stubs.store.StoreServer
import testing.openInApp
import testing.signInWithCode

/**
 * The subscription pay dialog in the app's pay flow: it shows the plan, and Subscribe hands the new unpaid
 * order to the pay screen; signed out, the order is refused and the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class SubscriptionPayDialogTest {
    private val args = SubscriptionPayArguments(
        source = OrderSource.Store, action = PayActionArgument.NEW, appId = "a2", subscriptionId = "s1",
        subscriptionName = "Notes Pro", billingCycle = BillingCycle.Month(1), price = BigDecimal(99), currency = "RUB",
        type = SubscriptionDataType.Subscription, screenName = ScreenName.SDKPaySubscription, promotion = null,
    )

    @Test
    fun showsThePlanAndSubscribeStartsThePayScreenForAnUnpaidOrder() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_pay_flow, bundleOf("args" to args))
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("New subscription", "Notes Pro", "Subscribe")))

            signInWithCode(Program.NUMBER, Program.NAME)
            Program.tap(activity, "Subscribe")
            val started = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(PayActivity::class.java.name, started.component?.className)
        }
    }

    @Test
    fun signedOutSubscribeClosesTheDialogWithoutThePayScreen() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_pay_flow, bundleOf("args" to args))
            Program.tap(activity, "Subscribe")
            assertFalse(Program.texts(activity).toString(), "Notes Pro" in Program.texts(activity))
            assertNull(shadowOf(activity).nextStartedActivityForResult)
        }
    }
}
