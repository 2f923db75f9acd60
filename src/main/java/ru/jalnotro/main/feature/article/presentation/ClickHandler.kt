package ru.jalnotro.main.feature.article.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.MyAppsInfoViewHolder

/**
 * The value of type decides what target must be. 0 needs ArticleFragment, 1 needs
 * MyAppsInfoViewHolder (the Lewis agreement's branch is `LewisAgreementClickListener`). A mismatched
 * pair throws ClassCastException.
 */
class ClickHandler(
  val target: Any,
  val type: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val viewModel = (target as ArticleFragment).viewModel
        val link = viewModel.detailsLink
        if (link != null) {
          viewModel.viewModelScope.launch {
            viewModel.shareDetailsLink(true, link)
          }
        }
      }
      1 -> {
        val holder = target as MyAppsInfoViewHolder
        holder.isExpanded = !holder.isExpanded
        // The new value is also written under IS_EXPANDED, but only when the holder has a state
        // bundle.
        holder.state?.putBoolean("IS_EXPANDED", holder.isExpanded)
        holder.updateExpandedState()
      }
    }
  }
}
