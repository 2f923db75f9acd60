package ru.jalnotro.main.feature.collections.presentation

import androidx.core.os.bundleOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.jalnotro.R
import ru.jalnotro.main.feature.collections.presentation.entity.AppsCollectionArguments
import start.Program
import stubs.store.StoreServer
import testing.openInApp

/**
 * A collection, opened through the app's navigation as the feed opens it: the stand-in's title
 * replaces the one of the arguments, its description heads its apps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppsCollectionFragmentTest {

    @Test
    fun collectionShowsItsTitleDescriptionAndApps() {
        StoreServer.start(0).use { server ->
            val args = AppsCollectionArguments("col1", null, title = "Picks")
            val activity = openInApp(server, R.id.nav_apps_collection, bundleOf("args" to args))
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Editors' choice" in texts && "Picks" !in texts)
            assertTrue(texts.toString(), "Picked by the team" in texts && "Torch Light" in texts)
        }
    }
}
