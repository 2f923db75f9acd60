/*
 * Renders an article body-text row: the Default extension registers a factory under the text
 * adapter id, and bind writes the item's text as markdown into the first of the two text views.
 */
package ru.jalnotro.main.feature.article.presentation.adapter

import app.binding.TwoTextViewsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.ui.articles.ArticleTextItem
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setMarkdownText

class ArticleTextViewHolder(
    val binding: TwoTextViewsBinding
) : DelegateViewHolder(binding.root) {

  override fun bind(item: AdapterItem, payloads: List<Any>?) {
    (item as? ArticleTextItem)?.let {
      binding.firstText.setMarkdownText(it.text.replace("\\n","\n"))
    }
  }

  object Default {
    fun ViewHolderFactoryBuilder.registerArticleTextViewHolder() {
      register(
        R.id.adapter_id_article_text,
        {parent,inflater ->
          ArticleTextViewHolder(TwoTextViewsBinding.inflate(inflater, parent, false))
        }
      )
    }
  }
}
