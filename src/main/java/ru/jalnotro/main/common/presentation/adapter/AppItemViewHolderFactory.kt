/*
 * Builds numbered app-row holders. invoke inflates adapter_item_app and looks up its children one
 * by one, each lookup guarded by the one before. The found views are wrapped in
 * AppButtonCardBinding, and AppItemViewHolder receives the binding with the stored screen name and
 * callbacks. Unlike the company layouts, this one has a tvNumber text view and no promo image, so
 * the binding's fields differ even though the lookup pattern matches.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.AppButtonCardBinding
import ru.jalnotro.R
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton

/**
 * Any ScreenName is accepted. The callbacks are held unchanged and shared by every holder this
 * factory returns.
 */
internal class AppItemViewHolderFactory(
    private val onShowAPlusPromoPage: () -> Unit,
    private val onShowLogin: (PostLoginAction) -> Unit,
    private val onItemClick: (AppInfo) -> Unit,
    private val screenName: ScreenName,
) : (ViewGroup, LayoutInflater) -> app.callbacks3.DelegateViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): app.callbacks3.DelegateViewHolder {
        // The view is inflated detached from parent, which only provides layout params.
        val view = inflater.inflate(R.layout.adapter_item_app, parent, false)
        // Tracks the id being looked up so a missing child view can be reported by name
        var missingId = ViewIds.btnCoupon
        val btnCoupon = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.btnCoupon)
        if (btnCoupon != null) {
            missingId = ViewIds.btnDownload
            val btnDownload = ViewBindings.findChildViewById<AppDownloadButton>(view, ViewIds.btnDownload)
            if (btnDownload != null) {
                missingId = ViewIds.downloadBarrier
                // The download barrier must be present, but it is only tested and never stored.
                if (ViewBindings.findChildViewById<Barrier>(view, ViewIds.downloadBarrier) != null) {
                    missingId = ViewIds.icLogo
                    val icLogo = ViewBindings.findChildViewById<ImageView>(view, ViewIds.icLogo)
                    if (icLogo != null) {
                        missingId = ViewIds.tvAppTitle
                        val tvAppTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvAppTitle)
                        if (tvAppTitle != null) {
                            // tvNumber takes the slot held by ivPromoAplus in the company layouts,
                            // so the binding's sixth argument is a TextView here.
                            missingId = ViewIds.tvNumber
                            val tvNumber = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvNumber)
                            if (tvNumber != null) {
                                missingId = ViewIds.tvPromoTitle
                                val tvPromoTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvPromoTitle)
                                if (tvPromoTitle != null) {
                                    // The cast fails with ClassCastException if the inflated root
                                    // is not a ConstraintLayout.
                                    val layout = view as ConstraintLayout
                                    val binding = AppButtonCardBinding(
                                        layout, btnCoupon, btnDownload, icLogo, tvAppTitle, tvNumber, tvPromoTitle
                                    )
                                    // onItemClick is passed before onShowAPlusPromoPage, the
                                    // reverse of the company factories. Their types differ, so a
                                    // swap would not compile.
                                    return AppItemViewHolder(
                                        binding,
                                        screenName,
                                        onShowLogin,
                                        onItemClick,
                                        onShowAPlusPromoPage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. If tvNumber is absent, for example, the
        // message names tvNumber.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
