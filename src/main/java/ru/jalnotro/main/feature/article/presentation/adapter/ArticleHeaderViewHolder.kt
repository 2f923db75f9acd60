/*
 * Renders an article header row in a delegate adapter: the Default extension registers an
 * inflating factory under the header adapter id, and bind writes the title into the first text
 * view.
 */
package ru.jalnotro.main.feature.article.presentation.adapter

import app.binding.TextPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import app.ui.articles.ArticleHeaderItem
import ru.jalnotro.R

class ArticleHeaderViewHolder(
    val binding: TextPairBinding
) : DelegateViewHolder(binding.root) {


    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? ArticleHeaderItem)?.let {
            binding.firstText.text = it.title.replace("\\n","\n")
        }
    }

    object Default {
        fun ViewHolderFactoryBuilder.registerArticleHeaderViewHolder() {
            register(
                R.id.adapter_id_article_header,
                {parent,inflater ->
                    ArticleHeaderViewHolder(TextPairBinding.inflate(inflater, parent, false))
                }
            )
        }
    }

}
