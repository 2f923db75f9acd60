package ru.jalnotro.main.feature.article.presentation

import android.view.View
import androidx.fragment.app.Fragment
import events.sendEvent
import screens.ScreenAction

/**
 * Position 0 requires ArticleFragment (the Lewis pay button's branch, `onCancel`, is set by
 * `LewisRefillFragment` itself). Any other fragment throws ClassCastException.
 */
class FragmentClickListener(
  val fragment: Fragment,
  val position: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (position) {
      0 -> {
        val viewModel = (fragment as ArticleFragment).viewModel
        // Home is sent only when the screen config allows opening main.
        if (viewModel.screenConfig.canOpenMain) {
          sendEvent(viewModel.events, ScreenAction.ShowHome)
        }
      }
    }
  }
}
