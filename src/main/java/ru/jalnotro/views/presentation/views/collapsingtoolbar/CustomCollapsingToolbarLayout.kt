/*
 * Collapsing toolbar layout that corrects its own height when it fits system windows. After the
 * normal measure, if the height spec is UNSPECIFIED and a top inset exists, it checks whether any
 * visible child also fits system windows. If one does, it measures again with the inset removed.
 * The inset comes from getTopSystemInset, which yields 0 when no insets are stored.
 */
package ru.jalnotro.views.presentation.views.collapsingtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.jalnotro.core.utils.extensions.intOrZero

class CustomCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CollapsingToolbarLayout(context, attrs, 0) {

    /**
     * The first super call must always run, because its measuredHeight is the base for the
     * corrected height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (ViewCompat.getFitsSystemWindows(this)) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val topInset = getTopSystemInset()

            // Only the UNSPECIFIED mode is adjusted; other modes keep the first measure. Example:
            // a measured 300 px with a 24 px inset is measured again as EXACTLY 276 px.
            if (heightMode == MeasureSpec.UNSPECIFIED && topInset > 0) {
                // A visible child that fits system windows already accounts for the top inset,
                // so the extra height added by the parent measure is removed.
                val visibleFitsSystemWindowViews =
                    (0 until childCount)
                        .map(::getChildAt)
                        .takeIf(List<View>::isNotEmpty)
                        ?.any { childView ->
                            ViewCompat.getFitsSystemWindows(childView)
                                    && childView.visibility == VISIBLE
                        } ?: false

                // The second pass overwrites the first measurement with a fixed height, so the
                // inset is not counted twice.
                if (visibleFitsSystemWindowViews) {
                    super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(
                            measuredHeight - topInset,
                            MeasureSpec.EXACTLY
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the top value of the stored insets for mask 7. If the field holds no
     * WindowInsetsCompat, intOrZero turns the null into 0. A missing field name throws from
     * getDeclaredField instead of returning 0.
     */
    private fun getTopSystemInset(): Int {
        // Reads the last applied window insets kept privately by CollapsingToolbarLayout.
        return CollapsingToolbarLayout::class.java
            .getDeclaredField("A")
            .apply { isAccessible = true }
            .get(this)
            .let { it as? WindowInsetsCompat }
            ?.getInsets(7)
            ?.top
            .intOrZero()
    }
}
