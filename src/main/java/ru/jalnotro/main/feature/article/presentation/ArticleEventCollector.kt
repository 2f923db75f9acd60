/*
 * Turns each action from the article screen's event flow into navigation or UI work on the
 * fragment. Every value is cast to ScreenAction, so any other type throws. Actions carrying data
 * are matched by type, object actions by equality, and unmatched actions are ignored.
 */
package ru.jalnotro.main.feature.article.presentation

import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.ifOnDestination
import screens.ScreenAction
import ru.jalnotro.R
import ru.jalnotro.main.utils.extensions.shareText
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

class ArticleEventCollector<T>(val fragment: ArticleFragment) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val action = value as ScreenAction
    when {
      action is ScreenAction.OpenAppPage -> {
        val args = action.args
        with(fragment) {
          findNavController().navigate(
            R.id.nav_details,
            androidx.core.os.bundleOf("args" to args),
            null,
          )
        }
      }

      action is ScreenAction.ShowAskLoginDialog -> {
        val args = action.args
        with(fragment) {
          // Uses the activity's controller for the nav_container host, not the fragment's own, and
          // does nothing once the fragment has no activity.
          activity?.findNavController(R.id.nav_container)?.navigate(
            R.id.nav_ask_login,
            androidx.core.os.bundleOf("args" to args),
            null,
          )
        }
      }

      action is ScreenAction.ShowScreenshots -> {
        val args = action.args

        with(fragment) {
          activity?.findNavController(R.id.nav_container)?.navigate(
            R.id.nav_screenshots,
            androidx.core.os.bundleOf("args" to args),
            null,
          )
        }
      }

      action is ScreenAction.ShowSettings -> {
        // ShowSettings only turns the fragment's progress indicator on, and ShowSearch below turns
        // it off.
        fragment.setProgressVisible(true)
      }

      action is ScreenAction.ShowSearch -> {
        fragment.setProgressVisible(false)
      }

      action is ScreenAction.ShareArticle -> {
        val uri = action.uri
        // The fragment's context must be Hilt's FragmentContextWrapper or the cast throws, and a
        // null context skips sharing. A missing name becomes empty text, and the view model is
        // told when the share callback runs.
        with(fragment) {
          (context as ViewComponentManager.FragmentContextWrapper?)?.shareText(
            getString(
              R.string.text_share_article,
              action.category,
              action.name.orEmpty(),
              uri.toString(),
            ),
            onShareArticle = {
              viewModel.onArticleShared()
            },
          )
        }
      }

      action is ScreenAction.NavigateBack -> {
        fragment.showDeeplinkError()
      }

      action == ScreenAction.NavigateUp -> {
        fragment.findNavController().popBackStack()
      }

      action == ScreenAction.ShowHome -> {
        // Navigates home only when ifOnDestination returns a controller for articleFragment; a
        // null result skips it.
        fragment.findNavController().ifOnDestination(R.id.articleFragment)?.navigate(
          R.id.nav_main,
        )
      }

      action == ScreenAction.ShowAPlusPromoPage -> {
        fragment.activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
      }
    }
  }
}
