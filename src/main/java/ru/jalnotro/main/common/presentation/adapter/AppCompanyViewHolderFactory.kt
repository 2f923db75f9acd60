/*
 * Builds the row holder for the full company-app layout in the same checked way as the brief
 * variant. invoke inflates adapter_item_app_company, finds seven children one after another and
 * fails fast on the first missing one. Otherwise it builds an AppDownloadItemBinding and gives it
 * to AppCompanyViewHolder with the stored callbacks, screen name and spacing spec. The factory
 * keeps no per-call state, so each invocation yields a fresh view and holder.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks3.DelegateViewHolder
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.AppDownloadItemBinding
import app.collection.SpacingSpec
import ru.jalnotro.R
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton

/**
 * Unlike the brief factory, this one accepts any ScreenName and additionally carries appItemLimit,
 * a SpacingSpec forwarded untouched to each holder it creates.
 */
internal class AppCompanyViewHolderFactory(
    private val onShowAPlusPromoPage: () -> Unit,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val screenName: ScreenName,
    private val appItemLimit: SpacingSpec,
) : (ViewGroup, LayoutInflater) -> DelegateViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): DelegateViewHolder {
        // The view is inflated detached; parent is used only to resolve layout params.
        val view = inflater.inflate(R.layout.adapter_item_app_company, parent, false)
        // Tracks the id being looked up so a missing child view can be reported by name
        var missingId = ViewIds.btnCoupon
        val btnCoupon = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.btnCoupon)
        if (btnCoupon != null) {
            missingId = ViewIds.btnDownload
            val btnDownload = ViewBindings.findChildViewById<AppDownloadButton>(view, ViewIds.btnDownload)
            if (btnDownload != null) {
                missingId = ViewIds.downloadBarrier
                // The download barrier must exist in the layout, but only its presence is checked
                // and it is not stored in the binding.
                if (ViewBindings.findChildViewById<Barrier>(view, ViewIds.downloadBarrier) != null) {
                    missingId = ViewIds.icLogo
                    val icLogo = ViewBindings.findChildViewById<ImageView>(view, ViewIds.icLogo)
                    if (icLogo != null) {
                        missingId = ViewIds.ivPromoAplus
                        val ivPromoAplus = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivPromoAplus)
                        if (ivPromoAplus != null) {
                            missingId = ViewIds.tvAppTitle
                            val tvAppTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvAppTitle)
                            if (tvAppTitle != null) {
                                missingId = ViewIds.tvPromoTitle
                                val tvPromoTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvPromoTitle)
                                if (tvPromoTitle != null) {
                                    // This cast throws ClassCastException if the layout root is
                                    // not a ConstraintLayout, before any binding is made.
                                    val layout = view as ConstraintLayout
                                    val binding = AppDownloadItemBinding(
                                        layout, btnCoupon, btnDownload, icLogo, ivPromoAplus, tvAppTitle, tvPromoTitle
                                    )
                                    // appItemLimit goes last. The three callbacks have distinct
                                    // function types, so a misordered callback does not compile.
                                    return AppCompanyViewHolder(
                                        binding,
                                        screenName,
                                        onShowLogin,
                                        onShowAPlusPromoPage,
                                        onItemClick,
                                        appItemLimit
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, and the message names whichever id was assigned
        // last. For example, a layout lacking tvAppTitle reports tvAppTitle even if tvPromoTitle
        // is also absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
