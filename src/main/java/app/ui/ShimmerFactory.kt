/*
 * Builds a shimmer drawable styled from the current theme. It is rounded when a corner radius
 * resource is given and uses the theme's shimmer and background colors. The alphas are fixed, tilt
 * is zero, and auto start and translucency are turned on.
 */
package app.ui

import android.content.Context

import androidx.annotation.DimenRes

import ru.jalnotro.R
import ru.jalnotro.views.presentation.drawable.shimmer.ShimmerConfig
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

import shimmer.RoundedShimmerDrawable
import shimmer.ShimmerDrawable

internal object ShimmerFactory {

    fun createShimmer(@DimenRes cornerRadiusRes: Int, context: Context): ShimmerDrawable {
        // Zero means no resource, which gives a plain ShimmerDrawable. Otherwise the dimension is
        // read from resources.
        val shimmerDrawable = if (cornerRadiusRes == 0) {
            ShimmerDrawable()
        } else {
            RoundedShimmerDrawable(context.resources.getDimension(cornerRadiusRes))
        }

        val builder = ShimmerConfig.ColorBuilder()

        // For example, a theme color 0x40123456 and a config value 0xFF000000 combine to
        // 0xFF123456.
        val highlightColor = context.getThemeAttributeValue(R.attr.colorShimmer)
        // Takes only the RGB part of the theme color and keeps the alpha already set
        builder.config.highlightColor =
            (highlightColor and 0xffffff) or (builder.config.highlightColor and 0xffffff.inv())
        builder.config.backgroundColor = context.getThemeAttributeValue(R.attr.colorBackgroundPrimary)

        val configuredBuilder = builder.setBaseAlpha(1f)
            .setHighlightAlpha(0.6f)
        // These are set on the same config after the alpha setters, so they are in place when
        // build() runs.
        configuredBuilder.config.tilt = 0f
        configuredBuilder.config.autoStart = true
        configuredBuilder.config.translucent = true

        val shimmerDrawableInstance = configuredBuilder.build()
        // The built config is applied to whichever drawable was chosen above.
        shimmerDrawable.setConfig(shimmerDrawableInstance)

        return shimmerDrawable
    }
}
