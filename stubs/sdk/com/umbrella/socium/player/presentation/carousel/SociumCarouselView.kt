// Stand-in for the Socium UGC video SDK's feed carousel (com.umbrella.socium:player), which Maven
// Central does not serve. No videos load, so it shows only the covering layout the app gives it.
package com.umbrella.socium.player.presentation.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class SociumCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var coveringLayoutId: Int = 0
        set(value) {
            field = value
            removeAllViews()
            if (value != 0) LayoutInflater.from(context).inflate(value, this, true)
        }

    var isScrollEnabled: Boolean = true
}
