/*
 * Makes the article's cover image visible when called, ignoring both the drawable and the target,
 * and always returns false.
 */
package ru.jalnotro.main.feature.article.presentation

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.Target

class BannerReadyListener(private val fragment: ArticleFragment) : (Drawable?, Target<Drawable>?) -> Boolean {

    override fun invoke(drawable: Drawable?, target: Target<Drawable>?): Boolean {
        fragment.binding?.imageCover?.visibility = View.VISIBLE
        return false
    }
}
