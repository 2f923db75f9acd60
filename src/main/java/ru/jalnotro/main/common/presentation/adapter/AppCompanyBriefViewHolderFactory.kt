/*
 * Builds the row holder for the brief company-app layout. invoke inflates the layout and looks up
 * its required children in a fixed order, each lookup running only if the previous one succeeded.
 * It wraps the found views in AppCompanyBriefBinding and passes that binding, with the callbacks
 * and screen name captured at construction, to AppCompanyBriefViewHolder. The first absent child
 * ends the build with a NullPointerException that names it.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DelegateViewHolder
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.AppCompanyBriefBinding
import ru.jalnotro.R
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton

/**
 * As a function type, an instance can be passed wherever a (ViewGroup, LayoutInflater) ->
 * DelegateViewHolder builder is expected. The stored callbacks are shared by every holder it
 * builds. The screen name is typed as ScreenName.Search, so only that screen kind can be supplied.
 */
internal class AppCompanyBriefViewHolderFactory(
    private val showAPlusPromoPageCallback: () -> Unit,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val screenName: ScreenName.Search,
) : (ViewGroup, LayoutInflater) -> DelegateViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): DelegateViewHolder {
        // attachToRoot is false, so parent only supplies layout params and the inflated root is
        // not added to it here.
        val view = inflater.inflate(R.layout.adapter_item_app_company_brief, parent, false)
        // Tracks the id being looked up so a missing child view can be reported by name
        var missingId = ViewIds.btnCoupon
        val btnCoupon = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.btnCoupon)
        if (btnCoupon != null) {
            missingId = ViewIds.btnDownload
            val btnDownload = ViewBindings.findChildViewById<AppDownloadButton>(view, ViewIds.btnDownload)
            if (btnDownload != null) {
                missingId = ViewIds.downloadBarrier
                // The barrier is only checked for presence. It is not kept and does not go into
                // the binding.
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
                                    // The root must be a ConstraintLayout. Any other root type
                                    // makes this cast throw ClassCastException instead of the
                                    // missing-view error below.
                                    val layout = view as ConstraintLayout
                                    val binding = AppCompanyBriefBinding(
                                        layout, btnCoupon, btnDownload, icLogo, ivPromoAplus, tvAppTitle, tvPromoTitle
                                    )
                                    // Arguments are positional. The three callbacks have distinct
                                    // function types, so swapping them fails to compile rather
                                    // than misrouting clicks.
                                    return AppCompanyBriefViewHolder(
                                        binding,
                                        screenName,
                                        onShowLogin,
                                        showAPlusPromoPageCallback,
                                        onItemClick
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if btnCoupon and btnDownload
        // exist but downloadBarrier does not, missingId still holds downloadBarrier and the
        // message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
