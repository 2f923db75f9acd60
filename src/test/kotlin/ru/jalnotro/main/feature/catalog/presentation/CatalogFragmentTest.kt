package ru.jalnotro.main.feature.catalog.presentation

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.Program
import start.Start
import testing.SignedInTest
import testing.signedInHome

/** Signed in, the Apps tab shows the stand-in's application categories, each row with its apps. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS talks to the sign-in stand-in's HTTPS
// A sandbox of its own, as StartTest's, so that the sign-in SDK's process-wide singletons start afresh
// (naming this class too keeps it apart from StartTest's, whose packages alone would share one).
@Config(qualifiers = Start.SCREEN, instrumentedPackages = ["start", "ru.jalnotro.main.feature.catalog.presentation.CatalogFragmentTest"])
class CatalogFragmentTest : SignedInTest() {
    @Test
    fun appsTabShowsTheCategoriesWithTheirApps() {
        signedInHome(server, sso)
        Program.tap(Program.top(), "Apps")
        // Opened, the list shows the first tab's row (the loading placeholders do not push it away).
        repeat(20) { if ("See all" !in Program.texts(Program.top())) Program.idle(500) }
        assertTrue(Program.texts(Program.top()).toString(), "Torch Light" in Program.texts(Program.top()))
        Program.tap(Program.top(), "Tools")

        val shown = Program.texts(Program.top())
        assertTrue(shown.toString(), shown.containsAll(listOf("Education", "See all", "Torch Light", "Unit Converter", "Quick Notes")))
    }
}
