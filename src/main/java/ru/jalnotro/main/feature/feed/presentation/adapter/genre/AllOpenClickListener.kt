/*
 * Turns a no-argument callback into a View.OnClickListener and ignores the clicked view.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import android.view.View

public class AllOpenClickListener(
    private val onAllOpenClick: () -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onAllOpenClick.invoke()
    }
}
