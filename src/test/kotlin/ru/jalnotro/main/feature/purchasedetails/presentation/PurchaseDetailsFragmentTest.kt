package ru.jalnotro.main.feature.purchasedetails.presentation

import android.view.View
import androidx.core.os.bundleOf
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.PurchaseApplication
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.main.feature.purchasedetails.presentation.entity.PurchaseDetailsFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.navController
import testing.openInApp

/**
 * A bought app's purchase, opened through the app's navigation: its rows are listed, and the
 * receipt button asks the store for the receipt, which it refuses while nobody is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PurchaseDetailsFragmentTest {

    @Test
    fun listsTheOrderAndReportsTheRefusedReceipt() {
        StoreServer.start(0).use { server ->
            val purchase = UserPurchase(
                PurchaseType.Application, "1001", "o-unpaid", null, null, PurchaseApplication("a1", "Torch Light", null),
                null, BigDecimal("99"), "RUB", Date(0), null, false, null, null, "Torch Light", null,
            )
            val args = bundleOf("args" to PurchaseDetailsFragmentArguments(purchase))
            val activity = openInApp(server, R.id.nav_purchase, null)
            activity.navController { it.currentDestination?.parent?.id == R.id.nav_purchase }
                .navigate(R.id.purchaseDetailsFragment, args)
            Program.idle()
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Torch Light" in texts && "1001" in texts && "Order number" in texts)

            activity.findViewById<View>(R.id.btn).performClick()
            Program.idle(1000)
            assertTrue(Program.texts(activity).toString(), "Something went wrong" in Program.texts(activity))
        }
    }
}
