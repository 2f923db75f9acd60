/*
 * Renders each article UI state onto the fragment's views. The cover is set up only when the state
 * allows expanding, while the title, content, warning and toolbar buttons update on every
 * emission. A value that is not an ArticleUiState makes the cast throw.
 */
package ru.jalnotro.main.feature.article.presentation

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.ShimmerFactory
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.main.utils.extensions.onResult
import screens.ArticleUiState

class ArticleStateCollector<T>(val fragment: ArticleFragment) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    value as ArticleUiState

    val banner = value.cover

    // A max height of 0 hides the cover when it cannot expand.
    if (!value.canExpand) {
      fragment.binding?.imageCover?.maxHeight = 0
    } else {
      val coverExpanded = value.isCoverExpanded
      if (coverExpanded) {
        fragment.binding?.appBar?.setExpanded(true, false)
      } else {
        fragment.binding?.collapsingToolbar?.setScrimsShown(false, false)
        fragment.binding?.appBar?.setExpanded(false, false)
      }

      // The current scrim duration is saved, then set to 0 so collapsing here shows no scrim fade.
      // The saved value is then passed to applyScrimDuration in a coroutine on the fragment's
      // lifecycle scope.
      val animationDuration = fragment.binding?.collapsingToolbar?.scrimAnimationDuration.longOrZero()
      if (!coverExpanded) {
        fragment.binding?.collapsingToolbar?.scrimAnimationDuration = 0L
        fragment.lifecycleScope.launch { fragment.applyScrimDuration(animationDuration) }
      }

      fragment.binding?.imageCover?.run {
        // Shows a shimmer while loading with no banner yet; otherwise Glide loads the banner url
        // with a shimmer placeholder and a fallback cover on error.
        if (banner == null && value.isLoading) {
          setImageDrawable(fragment.context?.let { ShimmerFactory.createShimmer(0, it) })
        } else {
          Glide.with(this).load(banner?.url)
            .placeholder(fragment.context?.let { ShimmerFactory.createShimmer(0, it) })
            .error(R.drawable.img_feed_page_cover_absent)
            .onResult(BannerReadyListener(fragment), BannerErrorListener(fragment))
            .into(this)
        }
      }

      // Cover height follows screen width: a screen 1080 px wide gives a 600 px maximum.
      fragment.binding?.imageCover?.maxHeight = (fragment.resources.displayMetrics.widthPixels / 1.8f).toInt()
    }

    // Content
    fragment.binding?.textTitle?.text = value.title
    fragment.adapter.value.setItems(value.content)

    // State
    val warning = value.error
    fragment.binding?.warningView?.content = warning
    // The warning view is shown exactly when the state has an error.
    fragment.binding?.warningView?.isVisible = warning != null
    fragment.binding?.toolbar?.isVisible = value.isShowToolBar
    fragment.binding?.buttonShare?.isVisible = value.showShare
    fragment.binding?.buttonBack?.isVisible = value.showBack
    fragment.binding?.buttonClose?.isVisible = value.showClose
  }
}
