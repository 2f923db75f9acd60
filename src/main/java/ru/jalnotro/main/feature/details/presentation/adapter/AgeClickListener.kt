/*
 * Click listener that hands its stored AgeRating to the holder's onAgeClick whenever the view is
 * clicked.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View
import app.ratings.AgeRating

class AgeClickListener(
    val holder: StatsViewHolder,
    val info: AgeRating,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onAgeClick(info)
    }
}
