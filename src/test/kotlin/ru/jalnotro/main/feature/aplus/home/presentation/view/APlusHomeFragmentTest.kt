package ru.jalnotro.main.feature.aplus.home.presentation.view

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Program
import stubs.store.StoreServer
import testing.composeTexts
import testing.launchHome

/** The A+ tab, opened from the home screen's bottom bar while signed out: the stand-in's plan on offer; its apps open their details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class APlusHomeFragmentTest {

    @Test
    fun aPlusTabOffersThePlanWithItsTrialAdvantagesAndApps() {
        StoreServer.start(0).use { server ->
            val activity = launchHome(server)
            Program.tap(activity, "A+")
            val texts = composeTexts(activity)
            assertTrue(texts.toString(), "Paid apps included" in texts && "Six devices" in texts)
            assertTrue(texts.toString(), "Subscribe for free" in texts && texts.any { it.startsWith("14 days free") })
            // Then the plan's apps, paged from the stand-in in its order.
            assertTrue(texts.toString(), texts.containsAll(listOf("In subscription", "Quick Notes", "Star Atlas")))
            // A tap on one of them opens its details (its developer, from the stand-in).
            Program.tap(activity, "Quick Notes")
            val details = Program.texts(activity)
            assertTrue(details.toString(), details.containsAll(listOf("Developer", "Northwind Soft")))
        }
    }
}
