/*
 * Shows the fragment's deeplink-failure message bar whenever invoked.
 */
package ru.jalnotro.main.feature.article.presentation

class ShareArticleAction(private val fragment: ArticleFragment) : () -> Unit {

    override fun invoke() {
        fragment.showDeeplinkError()
    }
}
