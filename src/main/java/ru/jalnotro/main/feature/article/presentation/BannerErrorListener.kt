/*
 * Hides the article's cover image when called with a Glide load failure, whatever the exception,
 * and always returns false.
 */
package ru.jalnotro.main.feature.article.presentation

import android.view.View
import com.bumptech.glide.load.engine.GlideException

class BannerErrorListener(private val fragment: ArticleFragment) : (GlideException?) -> Boolean {

    override fun invoke(exception: GlideException?): Boolean {
        fragment.binding?.imageCover?.visibility = View.GONE
        return false
    }
}
