package ru.jalnotro.main.feature.article.presentation

import android.graphics.drawable.Drawable
import android.view.View
import images.Target

class BannerReadyListener(private val fragment: ArticleFragment) : (Drawable, Target) -> Boolean {

    override fun invoke(drawable: Drawable, target: Target): Boolean {
        fragment.binding?.ivBanner?.visibility = View.VISIBLE
        // Returning false leaves drawing the drawable to Glide. This only reveals the banner.
        return false
    }
}
