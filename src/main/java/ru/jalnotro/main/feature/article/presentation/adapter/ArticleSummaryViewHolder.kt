/*
 * Renders an article summary row: bind pushes the item's text through the markdown setter into the
 * first text view, and the Default extension registers the factory under the summary adapter id.
 */
package ru.jalnotro.main.feature.article.presentation.adapter

import app.binding.PlainTextPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.ui.articles.ArticleSummaryItem
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setMarkdownText

class ArticleSummaryViewHolder(
    val binding: PlainTextPairBinding
) : DelegateViewHolder(binding.root) {

  override fun bind(item: AdapterItem, payloads: List<Any>?) {
    (item as? ArticleSummaryItem)?.let {
      binding.firstText.setMarkdownText(it.text.replace("\\n","\n"))
    }
  }

  object Default {
    fun ViewHolderFactoryBuilder.registerArticleSummaryViewHolder() {
      register(
        R.id.adapter_id_article_summary,
        {parent,inflater ->
          ArticleSummaryViewHolder(PlainTextPairBinding.inflate(inflater, parent, false))
        }
      )
    }
  }
}
