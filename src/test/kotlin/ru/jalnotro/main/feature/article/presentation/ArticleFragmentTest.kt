package ru.jalnotro.main.feature.article.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalnotro.R
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import start.Program
import stubs.store.StoreServer
import testing.navController
import testing.openInApp

/**
 * The article screen, opened through the app's own navigation at the start (signed out, so the
 * graph's token-requiring client refuses the page), shows the title from its arguments over the
 * load error with its refresh.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleFragmentTest {

    @Test
    fun showsTheTitleOverTheLoadErrorSignedOut() {
        StoreServer.start(0).use { server ->
            val activity = openInApp(server, R.id.nav_article, bundleOf("args" to ArticleFragmentArguments("p1", "Five tools for every phone", "article")))
            val texts = Program.texts(activity)
            assertTrue(texts.toString(), "Five tools for every phone" in texts && "Refresh" in texts)
        }
    }

    /** An article link opens the screen in the home screen's graph; its close button goes home, to the feed. */
    @Test
    fun anArticleLinkOpensInTheHomeScreenAndItsCloseGoesBackToTheFeed() {
        StoreServer.start(0).use { server ->
            Program.pointAt(server)
            val activity = Program.launch("https://store.example/dl/article?articleId=p1").get() as FragmentActivity
            Program.idle()
            val home = activity.navController { it.graph.id == R.id.nav_home }
            assertEquals(R.id.articleFragment, home.currentDestination?.id)

            activity.findViewById<View>(R.id.ivClose).performClick()
            Program.idle()
            assertEquals(R.id.feedFragment, home.currentDestination?.id)
        }
    }
}
