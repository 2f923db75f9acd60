/*
 * Singleton factory that inflates the title app-info layout and builds a TitleAppInfoViewHolder
 * from its three required children. It looks up the logo, the app title and the promo title in
 * turn. The first one that is missing stops creation with an exception naming that view's
 * resource.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextItemBinding
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

internal object TitleAppInfoViewHolderFactory : (ViewGroup, LayoutInflater) -> TitleAppInfoViewHolder {

    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): TitleAppInfoViewHolder {
        val view = inflater.inflate(
            R.layout.adapter_item_title_app_info,
            parent,
            false
        )
        // id of the first required child view that is missing
        var missingId = R.id.icLogo
        // missingId is advanced before each lookup, so it always names the view being searched; if
        // icLogo exists but tvAppTitle does not, the message names tvAppTitle.
        val icLogo = ViewBindings.findChildViewById(view, R.id.icLogo) as ImageView?
        if (icLogo != null) {
            missingId = R.id.tvAppTitle
            val tvAppTitle = ViewBindings.findChildViewById(view, R.id.tvAppTitle) as TextView?
            if (tvAppTitle != null) {
                missingId = R.id.tvPromoTitle
                val tvPromoTitle = ViewBindings.findChildViewById(view, R.id.tvPromoTitle) as TextView?
                if (tvPromoTitle != null) {
                    // The root must be a ConstraintLayout, or this cast throws.
                    return TitleAppInfoViewHolder(
                        binding = ImageTextItemBinding(
                            view as ConstraintLayout,
                            icLogo,
                            tvAppTitle,
                            tvPromoTitle,
                        )
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
