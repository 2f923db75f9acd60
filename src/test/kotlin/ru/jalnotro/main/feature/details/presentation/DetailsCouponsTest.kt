package ru.jalnotro.main.feature.details.presentation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import ru.jalnotro.R
import ru.jalnotro.feature.pay.presentation.PayActivity
import start.Program
import start.Start
import testing.SignedInTest
import testing.composeTexts
import testing.navController
import testing.signedInHome

/**
 * Signed in, an app's details show its coupons: a coupon opens its details (price, guide), "See all"
 * the coupon catalogue with its price order, buy the store's pay flow; an unavailable coupon is out of stock.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own (not StartTest's or another's), so that the sign-in SDK's process-wide singletons start afresh.
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "stubs.store"])
class DetailsCouponsTest : SignedInTest() {
    /** Back to the details screen from a coupon screen, as its own back button goes. */
    private fun back(activity: Activity) {
        (activity as FragmentActivity).navController { runCatching { it.getBackStackEntry(R.id.detailsFragment) }.isSuccess }.popBackStack(R.id.detailsFragment, false)
        Program.idle(500)
    }

    @Test
    fun couponsOpenTheirDetailsTheCatalogueAndThePayFlow() {
        signedInHome(server, sso)
        if ("Refresh" in Program.texts(Program.top())) Program.tap(Program.top(), "Refresh")
        val activity = Program.top()
        Program.tap(activity, "Racing")
        Program.tap(activity, "Night Rally")
        Program.reveal(activity, "Coupons")
        val unavailable = Program.texts(activity)
        assertTrue(unavailable.toString(), unavailable.containsAll(listOf("Neon car", "Out of stock")) && "149 ₽" !in unavailable)
        Program.tap(activity, "Navigate up")
        Program.tap(activity, "Navigate up")

        Program.tap(activity, "Puzzle")
        Program.tap(activity, "Block Drop")
        Program.reveal(activity, "Coupons")
        assertTrue(Program.texts(activity).toString(), Program.texts(activity).containsAll(listOf("See all", "100 gems", "49 ₽", "Gold skin", "99 ₽")))

        Program.tap(activity, "100 gems")
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).containsAll(listOf("100 gems", "49 ₽")))
        Program.tap(activity, "How to activate")
        assertTrue(composeTexts(activity).toString(), "Enter the code in the shop." in composeTexts(activity))
        back(activity)

        Program.tap(activity, "See all")
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).containsAll(listOf("Cheapest first", "100 gems", "Gold skin")))
        back(activity)

        Program.tap(activity, "49 ₽")
        // The coupon screen buys at once: its order comes from the store, then the pay screen opens.
        val end = System.currentTimeMillis() + 20_000
        while (Program.top() !is PayActivity && System.currentTimeMillis() < end) Program.idle(500)
        assertEquals(PayActivity::class.java, Program.top().javaClass)
    }
}
