/*
 * Tracks the app bar's scroll offset to do three things: store whether the cover is open in the
 * view model's saved state, fade in the title and toolbar background as the bar collapses, and
 * switch the back and share button tints.
 */
package ru.jalnotro.main.feature.article.presentation

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class AppBarOffsetListener(val fragment: ArticleFragment) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
    val expanded = verticalOffset == 0
    // Only the two ends change the flag, so partial offsets keep the last stored value.
    if (expanded) {
      fragment.viewModel.savedStateHandle["ru.jalnotro.main.feature.article.presentation.COVER"] = true
    } else if (abs(verticalOffset) >= layout.totalScrollRange) {
      fragment.viewModel.savedStateHandle["ru.jalnotro.main.feature.article.presentation.COVER"] = false
    }
    // The views become fully opaque from about a quarter of the range: with a range of 400, offset
    // -50 gives 125 and offset -120 gives 300, which is capped to 255.
    val alpha = (abs(verticalOffset).toFloat() / layout.totalScrollRange * 1000).toInt().coerceAtMost(255)
    fragment.binding?.textTitle?.alpha = alpha.toFloat() / 255
    fragment.binding?.toolbar?.background?.alpha = alpha
    fragment.binding?.buttonBack?.background?.setTint(
      when {
        expanded -> fragment.context?.let { androidx.core.content.ContextCompat.getColor(it, R.color.greyscale_000) } ?: -1
        else -> fragment.context?.let { getThemeAttributeValue(R.attr.colorIconPrimary, it) } ?: -1
      },
    )
    fragment.binding?.buttonShare?.background?.setTint(
      when {
        expanded -> fragment.context?.let { androidx.core.content.ContextCompat.getColor(it, R.color.greyscale_000) } ?: -1
        else -> fragment.context?.let { getThemeAttributeValue(R.attr.colorIconPrimary, it) } ?: -1
      },
    )
  }
}
