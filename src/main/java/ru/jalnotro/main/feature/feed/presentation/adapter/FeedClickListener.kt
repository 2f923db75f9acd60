/*
 * Keeps its target and data as untyped owner and payload, which each branch casts to the types it
 * expects, so callers must pair the type with matching objects: a featured-app view holder and its
 * item, or a fragment and a package name string.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.content.ActivityNotFoundException
import android.view.View
import androidx.fragment.app.Fragment

// Type 0 opens a featured app page, any other type launches an installed package.
class FeedClickListener(
    val type: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewHolder = owner as FeedPageFeaturedAppViewHolder
                val item = payload as FeedPageFeaturedAppItem
                viewHolder.onAppClick(item.page)
            }

            else -> {
                val fragment = owner as Fragment
                val packageInfo = payload as String
                try {
                    // When the package has no launch intent the call returns null and nothing is
                    // started.
                    fragment.requireActivity().packageManager.getLaunchIntentForPackage(packageInfo)
                        ?.let { fragment.requireActivity().startActivity(it) }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
