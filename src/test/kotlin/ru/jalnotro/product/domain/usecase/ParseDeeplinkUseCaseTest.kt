package ru.jalnotro.product.domain.usecase

import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppDetails
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppPackageNameDetails
import ru.jalnotro.product.domain.deeplink.DeeplinkAppDetailsHandler
import ru.jalnotro.product.domain.deeplink.MarketDetailsDeeplinkMatcher

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParseDeeplinkUseCaseTest {
    private val parser = ParseDeeplinkUseCaseImpl(listOf(DeeplinkAppDetailsHandler(), MarketDetailsDeeplinkMatcher()))

    private fun parse(s: String) = runBlocking { parser.parse(Uri.parse(s)) }

    @Test
    fun detailsLinkOnStoreHostGivesAppDetails() {
        assertEquals(DeeplinkAppDetails("app-1", null, "t"),
            parse("https://store.example/details?appid=app-1&appversionid=bad!id&token=t"))
    }

    @Test
    fun malformedIdOrForeignHostGivesNothing() {
        // The handler throws on a bad appid; the parser logs it and finds no destination.
        assertNull(parse("https://store.example/details?appid=no%20way"))
        assertNull(parse("https://other.example/details?appid=app-1"))
        assertNull(runBlocking { parser.parse(null) })
    }

    @Test
    fun marketLinkGivesThePackageNameAndRefusesAnIdThatIsNone() {
        assertEquals(DeeplinkAppPackageNameDetails("org.example.blocks"), parse("market://details?id=org.example.blocks"))
        assertEquals(DeeplinkAppPackageNameDetails("com.app_2.x"), parse("market://details?id=com.app_2.x"))
        // A copied link may carry a space or line break around the id; the package is named without it.
        assertEquals(DeeplinkAppPackageNameDetails("org.example.blocks"), parse("market://details?id=org.example.blocks%0A"))
        // No id, or one with other characters: the matcher throws, and the parser finds no destination.
        assertNull(parse("market://details"))
        assertNull(parse("market://details?id=org.example/blocks"))
    }
}
